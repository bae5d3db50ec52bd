/*
 * ResponseBody wrapper that reports download progress. contentType and contentLength pass straight
 * through to the wrapped body. source() lazily builds one buffered source over a ForwardingSource,
 * which adds up the bytes of each read and calls the listener after every read.
 */
package com.pelnono.componet_transfer.down.listener

import app.progress.ProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

class DownloadResponseBody constructor(
    private val responseBody: ResponseBody,//实际的待包装响应体
    private val progressListener: ProgressListener?//进度回调接口
) : ResponseBody() {
    //包装完成的BufferedSource
    private var bufferedSource: BufferedSource? = null

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType

     */
    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return Long

     */
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource

     */
    override fun source(): BufferedSource {
        // The source is built once and cached, so repeated source() calls share one running count.
        // Building it again would restart totalBytesRead at zero and read the underlying source a
        // second time.
        if (bufferedSource == null) {
            val source = responseBody.source()
            val  forwardingSource = wrapSource(source)
            bufferedSource = Okio.buffer(forwardingSource)
        }
        return bufferedSource!!
    }

    /**
     * 读取，回调进度接口
     *
     * @param source Source
     * @return Source
     */
    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                // Reads of 8192, then 4096, then -1 bytes give totals of 8192, 12288 and 12288.
                // The listener is called on the final read too, with bytesRead -1, which signals
                // the end.
                val bytesRead = super.read(sink, byteCount)
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                //回调，如果contentLength()不知道长度，会返回-1
                progressListener?.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead)
                return bytesRead
            }
        }
    }
}
