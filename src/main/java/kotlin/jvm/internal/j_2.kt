/*
 * Converts a collection to an Object array the way Collection.toArray does. a always builds a new
 * array, while b fills the caller's array when it is big enough. Both size the result from
 * collection.size but go by what the iterator returns: they grow the array by half when more
 * elements turn up and trim it when fewer do. The shared empty array a is the result for empty
 * input.
 */
@file:JvmName("j_2")

package kotlin.jvm.internal

@JvmField
public val a: Array<Any?> = arrayOfNulls<Any?>(0)

public fun a(collection: Collection<*>): Array<Any?> {
    var index = 0
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by half, for example index 10 gives (31) ushr 1 = 15. If index * 3 + 1
            // overflows, newSize is not above index, and the size is capped at Int.MAX_VALUE - 2.
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}


public fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    var index = 0
    val size = collection.size
    if (size == 0) {
        return if (array.isNotEmpty())
            // For an empty collection, only the first slot of the caller's array is cleared, and
            // the same array is returned.
            array.apply { this[0] = null }
        else array
    }
    val iter = collection.iterator()
    if (!iter.hasNext()) {
        return if (array.isNotEmpty())
            array.apply { this[0] = null }
        else array
    }
    // The array is made by reflection so that the result keeps the runtime component type of the
    // array the caller passed in.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[index++] = iter.next()

        if (index >= result.size) {
            if (!iter.hasNext()) return result
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iter.hasNext()) {
                // we're finished already
                if (result !== array) return result.copyOf(index)
                // When the collection fills only part of the caller's array, the slot right after
                // the last element is set to null and any later slots are left as they were.
                array[index] = null // null-terminate
                return array
            }
        }
    }
}
