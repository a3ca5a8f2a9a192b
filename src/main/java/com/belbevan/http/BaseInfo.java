/*
 * Turns OkHttp callbacks into typed results on the Android main thread. A subclass fixes T in its
 * extends clause, and a successful body is parsed into T and handed to parse. Error statuses and
 * network failures become OkErr values. Each posted callback runs diss first, then succ, fail or
 * onTokenExpiredError, so a dialog opened by show closes before the result is handled.
 */
package com.belbevan.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseInfo<T> extends BaseImp<T> implements Callback {

    public Gson gson = new Gson();

    public static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        failure(HttpErr.getOkErr(e));
        LogUtil.e("ok result error : " + e.getMessage());
    }

    @Override
    public void failure(OkErr errBean) {
        handler.post(() -> {
            diss();
            fail(errBean);
        });
    }

    public abstract void fail(OkErr errBean);

    @Override
    public void onResponse(Call call, Response response) {
        //判断返回码是否成功
        ResponseBody responseBody = response.body();
        if (response.isSuccessful()) {
            T bean = null;
            try {
                // Works only when the runtime class directly extends BaseInfo with a concrete
                // argument, e.g. new BaseInfo<User>(){}; otherwise the cast throws and is reported
                // as a parse error.
                Type superClass = getClass().getGenericSuperclass();//得到父类的class
                Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];//得到父类得泛型的对象
                bean = GsonUtil.getInstance().get().fromJson(responseBody.string(), type);
            } catch (Exception e) {
                failure(new OkErr(ConsErr.ERR_PARSE, "数据解析异常"));
                return;
            }
            // Gson yields null for an empty body, and that case is stopped here instead of
            // reaching parse.
            if (bean == null) {
                failure(new OkErr(ConsErr.ERR_PARSE, "数据解析异常"));
                return;
            }

            // Runs on the OkHttp thread; subclasses reach succ on the main thread by calling
            // response.
            parse(bean);

        } else {
            try {
                // A non-JSON body, or an empty one that leaves response1 null, ends in the catch
                // with the HTTP status and a server-error message.
                String errStr = responseBody.string();
                //从返回的数据中取code和message
                BaseEntity response1 = gson.fromJson(errStr, BaseEntity.class);
                int code = response1.code;

                //判断刷新token
                if (response.code() == 401) {//token过期
                    // Example: a 401 with body code 1202 goes to onTokenExpiredError, while body
                    // code 5 goes to fail with the body message or the default text.
                    if (code == ConsErr.TOKEN_INVALID) {
                        handler.post(() -> {
                            diss();
                            onTokenExpiredError(new OkErr(code, "该设备尚未注册，请联系服务人员获得帮助"));
                        });
                    } else {
                        failure(new OkErr(code, response1.message != null ? response1.message : "请求失败，请重试"));
                    }
                } else if (response.code() == 400) {
                    if (code == ConsErr.TOKEN_INVALID) {
                        handler.post(() -> {
                            diss();
                            onTokenExpiredError(new OkErr(code, "该设备尚未注册，请联系服务人员获得帮助"));
                        });
                    } else {
                        failure(new OkErr(code, response1.message != null ? response1.message : "请求失败，请重试"));
                    }
                } else {
                    failure(new OkErr(code, response1.message));
                }
            } catch (Exception e1) {
                failure(new OkErr(response.code(), "服务器错误"));
            }

        }
    }

    public abstract void onTokenExpiredError(OkErr errBean);

    public abstract void parse(T bean);

    @Override
    public void response(T bean) {
        handler.post(() -> {
            diss();
            succ(bean);
        });
    }

    public abstract void succ(T bean);

}
