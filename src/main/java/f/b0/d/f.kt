/*
 * Copies a collection into an array in the manner of Collection.toArray, while tolerating an
 * iterator that yields more or fewer elements than the reported size. a returns a new array and
 * shares one empty array for empty input. b fills the caller's array when it is large enough, and
 * otherwise creates one of the same component type. Both grow the array by about half when more
 * elements arrive and trim it when fewer do.
 */
@file:JvmName("f")

package f.b0.d

private val a: Array<Any?> = emptyArray()

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    // the iterator may be empty although size was not zero
    if (!iterator.hasNext()) return a
    var index = 0
    var resultArray: Array<Any?> = arrayOfNulls<Any>(size)
    while (true) {
        resultArray[index++] = iterator.next()
        if (index >= resultArray.size) {
            if (!iterator.hasNext()) return resultArray
            // Growth is roughly 1.5 times: with index 4, 13 shifted right once gives 6.
            var newSize = (index * 3 + 1).ushr(1)
            // A new size that is not larger means the growth step overflowed. The size is then
            // capped at Int.MAX_VALUE - 5, and an index already at that cap throws
            // OutOfMemoryError.
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 5) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 5
            }
            resultArray = resultArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size were yielded, so the array is trimmed to the count actually
            // read.
            return resultArray.copyOf(index)
        }
    }
}

fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    // the iterator may be empty although size was not zero
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var index = 0
    var resultArray: Array<Any?> = if (size > array.size) {
        // Reflective allocation keeps the component type of the caller's array.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    } else array
    while (true) {
        resultArray[index++] = iterator.next()
        if (index >= resultArray.size) {
            if (!iterator.hasNext()) return resultArray
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 5) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 5
            }
            resultArray = resultArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (resultArray !== array) return resultArray.copyOf(index)
            // When the caller's array is filled in place, the slot after the last element is set
            // to null to mark the end. A completely full array has no such slot and is returned as
            // it is.
            array[index] = null // we are setting the first slot after end only
            return array
        }
    }
}
