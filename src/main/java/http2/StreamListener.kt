package http2

import buffer.FrameSource

/**
 * Callbacks for events on one HTTP/2 stream. Each carries its streamId, so one listener can serve
 * many streams.
 */
interface StreamListener {
    /**
     * Invoked when the HTTP2 stream receives request headers.
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header3>): Boolean

    /**
     * Invoked when the HTTP2 stream receives response headers.
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header3>, inFinished: Boolean): Boolean

    /**
     * Invoked when a reset frame is received for this stream.
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    /**
     * Invoked by any data payload received for this stream.
     */
    fun onData(streamId: Int, source: FrameSource, byteCount: Int, inFinished: Boolean): Boolean

    companion object {
        @JvmField
        val noOpListener: StreamListener = NoOpListener()

        /**
         * Accepts every stream and ignores resets. All its Boolean methods return true.
         */
        class NoOpListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header3>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header3>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}

            override fun onData(streamId: Int, source: FrameSource, byteCount: Int, inFinished: Boolean): Boolean {
                // The payload is skipped rather than left unread, so the source ends up past this
                // frame's data.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
