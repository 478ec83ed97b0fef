package app.pack2

/**
 * Mutable width and height pair, e.g. the on-screen size of one step of the track bar.
 */
class TrackBarDimens(val kind: Int) {
    var width = 0f
    var height = 0f
}
