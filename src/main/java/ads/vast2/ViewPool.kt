package ads.vast2

/** A pool of reusable ad views holding at most [maxSize] of them. */
class ViewPool(@JvmField val maxSize: Int)
