/*
 * Streams a file as the request body in chunks of up to Ok.BufferSize bytes. After each chunk it
 * posts the running percentage to upInfo through ctx.runOnUiThread.
 */
package com.belbevan.http;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * File body that reports the percent written to upInfo on ctx's main thread.
 */
public class UploadFileRequestBody extends RequestBody {
    public final Activity ctx;
    public final File file;
    public final UpInfo upInfo;

    public UploadFileRequestBody(Activity ctx, File file, UpInfo upInfo) {
        this.ctx = ctx;
        this.file = file;
        this.upInfo = upInfo;
    }

    @Override
    public MediaType contentType() {
        return Ok.MEDIA_TYPE_ALL;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long sum = 0;
        Buffer buffer = new Buffer();
        try (Source source = Okio.source(file)) {
            long read;
            // sink.write moves the bytes just read out of buffer, which leaves it empty for the
            // next read. An empty file ends at the first read, before any division.
            while ((read = source.read(buffer, Ok.BufferSize)) != -1) {
                sink.write(buffer, read);
                sum += read;
                // Percent written so far: for example, 300 of 1000 bytes gives 30. Each chunk
                // captures its own value for the posted lambda.
                final int percent = (int) (sum * 100 / total);
                ctx.runOnUiThread(() -> upInfo.update(percent));
            }
        }
    }
}
