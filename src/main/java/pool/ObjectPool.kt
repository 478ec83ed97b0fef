/*
 * Holds reusable objects in a fixed array used as a stack: release pushes, and acquire pops the
 * most recent one or returns null when empty.
 */
package pool

open class ObjectPool(maxSize: Int) {
  @JvmField val items: Array<Any?>
  @JvmField var size = 0

  constructor() : this(256)

  init {
    if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
    items = arrayOfNulls(maxSize)
  }

  open fun acquire(): Any? {
    if (size > 0) {
      val s = size - 1
      val item = items[s] as Any
      items[s] = null
      size--
      return item
    }
    return null
  }

  open fun release(instance: Any?) {
    if (size < items.size) {
      items[size++] = instance
    }
  }

  /**
   * Throws if this exact reference is already pooled, and returns false instead of storing once
   * full.
   */
  open fun releaseUnique(instance: Any): Boolean {
    for (i in 0 until size) {
      check(items[i] !== instance) { "Already in the pool!" }
    }

    if (size < items.size) {
      items[size++] = instance
      return true
    }

    return false
  }
}
