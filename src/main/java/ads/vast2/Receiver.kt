package ads.vast2

/** Takes one value. */
interface Receiver {
    fun accept(p0: Any?)
}
