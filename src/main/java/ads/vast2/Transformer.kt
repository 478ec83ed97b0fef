package ads.vast2

/** Maps one value to another. */
interface Transformer {
    fun apply(p0: Any?): Any?
}
