/*
 * Checks each HTTP response on its way back through the OkHttp chain. When the body is
 * uncompressed text, a copy of it is parsed as JSON with a "code" field. Every ErrorCode
 * registered through addCode whose match() accepts that code then has handle() called. The
 * response is always returned unchanged.
 */
package com.ralbetra.burylib.utils;

import android.util.Log;

import com.ralbetra.burylib.AppGson;
import com.google.gson.annotations.SerializedName;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

//todo 根据返回的errorCode做不同的事情，比如不同的状态码有不同的处理
public class ErrorCodeInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Handlers run in the order they were added, and every matching handler runs, not only the
     * first.
     */
    private List<ErrorCode> codes = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged and rethrown, so callers still see the original exception.
            Log.d("http", String.format("error code interceptor has error when proceed %s", e.getMessage()));
            throw e;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // OkHttp reports -1 when the length is unknown. Such bodies still pass the nonzero check
        // below, so only an explicit zero length skips parsing.
        long contentLength = body.contentLength();
        // Compressed bodies are skipped, since their raw bytes would not decode as text.
        if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The code reads from this buffer instead of consuming the source, so the body stays
            // intact for whoever reads the response next.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            if (isPlaintext(buffer) && contentLength != 0) {
                // clone() reads a copy, so the original buffer keeps every byte.
                String string = buffer.clone().readString(charset);
                try {
                    final Res res = AppGson.INSTANCE.fromJson(string, Res.class);
                    for (ErrorCode code : codes) {
                        if (code.match(res.code)) {
                            code.handle();
                        }
                    }
                } catch (Exception e) {
                    // Text that is not JSON, and any exception thrown by a handler, lands here and
                    // is only printed.
                    e.printStackTrace();
                }
            }
        }

        return response;
    }


    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are copied. Sixteen code points take at most 64 bytes,
            // even at 4 bytes each. So a body of 64 bytes or more never hits a cut-off character
            // here.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs and newlines pass as whitespace. A NUL byte fails, so a body starting with
                // 0x00 is treated as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header, or "identity" in any letter case, counts as not encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * intercept reads only code from this class.
     */
    private class Res {
        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String msg;
    }

    /**
     * Returns this so calls can be chained. Adding the same handler twice makes it run twice on
     * each match.
     */
    public ErrorCodeInterceptor addCode(ErrorCode code) {
        codes.add(code);
        return this;
    }
}
