package app.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度条的RequestBody
 */
public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    public final RequestBody requestBody;
    //进度回调接口
    public final ProgressListener listener;
    //包装完成的BufferedSink
    public BufferedSink sink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call wraps the sink it is given (a logging interceptor's or a retry's write
        // goes to its own sink), and its byte counter starts again from 0.
        //包装完成的BufferedSink
        this.sink = Okio.buffer(wrapSink(sink));
        // Data passes through the counting sink, so each write reports progress to the listener.
        requestBody.writeTo(this.sink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        this.sink.flush();
    }

    /**
     * 包装
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            public long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            public long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // A content length of 0 is treated as "not fetched yet". A body that really has 0
                // bytes, or returns -1 for unknown length, is re-queried on every write. With -1,
                // the "done" flag is never true.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //回调
                listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };
    }
}
