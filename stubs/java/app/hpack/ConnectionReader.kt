// Stand-in for okhttp's Http2Connection.ReaderRunnable (bundled by the app under an invented name): the connection it reads for.
package app.hpack

class ConnectionReader(@JvmField val owner: FrameConnection)
