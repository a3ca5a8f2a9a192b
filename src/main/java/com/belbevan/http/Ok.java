/*
 * Sends JSON POST and GET requests, multipart uploads and file downloads through OkHttp. Request
 * methods optionally call info.show, attach headers, then enqueue on the client ClientHelper
 * picks. The BaseInfo callback gets the response on an OkHttp thread and forwards results to the
 * main thread. The token overloads add version, timestamp and token headers, while the map
 * overloads send only the given map. download runs a blocking call on an RxJava io thread, writes
 * to the given file and reports percentages on the main thread.
 */
package com.belbevan.http;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

public class Ok {

    //媒体类型
    public static final MediaType MEDIA_TYPE_ALL = MediaType.parse("image/*");
    public static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json;charset=utf-8");

    public static final String TAG_X_REQUEST_TIMESTAMP = "X-Request-Timestamp";
    public static final String TAG_X_REQUEST_VERSION = "X-Agent-Version";
    public static final String TAG_X_TOKEN = "X-Auth-Token";


    public static void post(String url, String bean, BaseInfo info, boolean showDialog) {
        // Uses the stored token, which getToken turns into an empty string when unset.
        post(url, bean, info, showDialog, ContextHttp.getToken());
    }

    public static void post(String url, String bean,
                            BaseInfo info, boolean showDialog, Map<String, String> headers) {
        if (showDialog) {
            info.show();
        }
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, bean);
        Request.Builder builder = new Request.Builder();
        // Only the map's entries are sent; version, timestamp and token are not added here.
        for (Map.Entry<String, String> val : headers.entrySet()) {
            builder.addHeader(val.getKey(), val.getValue());
        }
        Request request = builder
                .url(url)
                .post(requestBody)
                .build();

        ClientHelper.getCurrentClientString().newCall(request).enqueue(info);
    }

    public static void post(String url, String bean,
                            BaseInfo info, boolean showDialog, String token) {
        // info may be null here only when showDialog is false, since show is called on it first.
        if (showDialog) {
            info.show();
        }
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, bean);

        // Sends version, timestamp in seconds and the token argument (null becomes ""). The version
        // must be set first, because OkHttp rejects null header values.
        Request request = new Request.Builder()
                .addHeader(TAG_X_REQUEST_VERSION, ContextHttp.getVersionName())
                .addHeader(TAG_X_REQUEST_TIMESTAMP, ContextHttp.getTimestamp())
                .addHeader(TAG_X_TOKEN, token == null ? "" : token)
                .url(url)
                .post(requestBody)
                .build();
        // With no info the request is still sent, but an empty callback ignores both outcomes.
        if (info == null) {
            ClientHelper.getCurrentClientString().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            });
        } else {
            ClientHelper.getCurrentClientString().newCall(request).enqueue(info);
        }

    }

    public static void get(String url, BaseInfo info, boolean showDialog, String token) {
        // Same three headers as the token POST form but without a body; here the request is built
        // before show runs.
        Request request = new Request.Builder()
                .addHeader(TAG_X_REQUEST_VERSION, ContextHttp.getVersionName())
                .addHeader(TAG_X_REQUEST_TIMESTAMP, ContextHttp.getTimestamp())
                .addHeader(TAG_X_TOKEN, token == null ? "" : token)
                .url(url)
                .build();
        if (showDialog) {
            info.show();
        }
        ClientHelper.getCurrentClientString().newCall(request).enqueue(info);
    }

    public static void get(String url, BaseInfo info, boolean showDialog, Map<String, String> header) {
        if (showDialog) {
            info.show();
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> val : header.entrySet()) {
            builder.addHeader(val.getKey(), val.getValue());
        }
        Request request = builder
                .url(url)
                .build();

        ClientHelper.getCurrentClientString().newCall(request).enqueue(info);
    }

    /**
     * Resolves to the String overload, so the version, timestamp and stored-token headers are
     * added.
     */
    public static void get(String url, BaseInfo info, boolean showDialog) {
        get(url, info, showDialog, ContextHttp.getToken());
    }


    /**
     * 上传文件
     *
     * @param url        地址
     * @param file       文件
     * @param okInfo     回调监听
     * @param uploadInfo 上传进度监听
     */
    public static void uploadFile(final Activity ctx, String url, File file, OkInfo okInfo, final UpInfo uploadInfo) {
        UploadFileRequestBody prBody = new UploadFileRequestBody(ctx, file, uploadInfo);

        // Uses a fixed boundary string and names the form part after the file, e.g. a.jpg is sent
        // as part "a.jpg" with filename "a.jpg".
        MultipartBody mBody = new MultipartBody.Builder("----authentication----").setType(MultipartBody.FORM)
                .addFormDataPart(file.getName(), file.getName(), prBody).build();
        // Sends version and timestamp headers only; no token is attached to uploads.
        Request request = new Request.Builder()
                .addHeader(TAG_X_REQUEST_VERSION, ContextHttp.getVersionName())
                .addHeader(TAG_X_REQUEST_TIMESTAMP, ContextHttp.getTimestamp())
                .url(url).post(mBody).build();

        // okInfo receives the outcome as an OkHttp Callback on an OkHttp thread.
        Call call = ClientHelper.getCurrentClientString().newCall(request);
        call.enqueue(okInfo);
    }

    //缓冲区大小
    public static final int BufferSize = 8192;

    /**
     * 文件下载
     *
     * @param path     文件保存地址
     * @param url      下载地址
     * @param callback 监听
     */
    public static void download(final String url, final File path, final DownInfo callback) {
        //删除已存在文件
        if (path.exists()) {
            // The old file is removed before the request, so a failed download leaves no stale
            // copy under this path.
            path.delete();
        }
        //建立相应文件夹
        if (!path.getParentFile().exists()) {
            // getParentFile must be non-null, so path needs a parent directory component.
            path.getParentFile().mkdirs();
        }
        ObservableOnSubscribe<Integer> onSubscribe = new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                Source source = null;
                BufferedSink sink = null;
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    LogUtil.e(StringInterceptor.TAG, "request url : " + request.url());
                    // Uses the 60-second API timeouts rather than ClientHelper's download client,
                    // and bypasses the self-signed HTTPS selection.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(ClientHelper.READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(ClientHelper.WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .connectTimeout(ClientHelper.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .build();
                    // execute blocks, which subscribeOn(Schedulers.io()) below keeps off the main
                    // thread.
                    Response response = okHttpClient.newCall(request).execute();
                    // An error status fails the download, so its body is never saved as the file.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody responseBody = response.body();

                    long total = responseBody.contentLength();
                    long sum = 0;
                    source = responseBody.source();
                    sink = Okio.buffer(Okio.sink(path));
                    // Reading straight into the sink's own buffer avoids a copy;
                    // emitCompleteSegments then writes only full segments and keeps the remainder
                    // buffered.
                    Buffer buffer = sink.buffer();

                    long read;
                    //当前读取字节数
                    while ((read = source.read(buffer, BufferSize)) != -1) {
                        sink.emitCompleteSegments();
                        // Example: with total 20000 and sum 5000, the percent is 5000*100/20000 =
                        // 25; an unknown length (-1) or an empty body reports 0 on every step.
                        sum += read;
                        //计算已读取百分比
                        int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                        emitter.onNext(percent);
                    }
                    //将缓冲区数据全部写入
                    sink.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Runs whether or not the copy succeeded, closing both ends quietly.
                    if (null != sink) {
                        Util.closeQuietly(sink);
                    }
                    if (null != source) {
                        Util.closeQuietly(source);
                    }
                }
                // RxJava's create emitter ignores this call after onError, so a failure reaches
                // only error and a success only done.
                emitter.onComplete();
            }
        };
        // subscribeOn moves the copy to the io pool; observeOn delivers every percent and the end
        // signal to callback on the main thread.
        Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                //主线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
}
