package app.hpack

/** An HTTP/2 error code, as sent in RST_STREAM and GOAWAY frames. */
typealias AnimationTask = okhttp3.internal.http2.ErrorCode
