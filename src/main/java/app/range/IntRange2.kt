/*
 * Exposes the inclusive integers min..max as an IndexedCollection that maps positions to values;
 * the defaults give the ten values 0 to 9.
 */
package app.range

/**
 * Indexed view of the integers from [min] to [max], both inclusive.
 */
class IntRange2
@JvmOverloads constructor(
    val min: Int = MIN_DEFAULT,
    val max: Int = MAX_DEFAULT
) : IndexedCollection<Any> {

    companion object {
        const val MIN_DEFAULT = 0

        const val MAX_DEFAULT = 9
    }

    // For min 3 and max 7 this gives 5.
    override fun size(): Int = max - min + 1

    // An index out of range returns 0 rather than throwing.
    override fun getItem(index: Int): Any = if (index in 0 until size()) (min + index) else 0

    // With 3..7, the value 5 gives 2. Values outside the range, non-Int values and null all give
    // -1.
    override fun indexOf(o: Any?): Int {
        return try {
            (o as Int).let { if (it in min..max) it - min else -1 }
        } catch (e: Exception) {
            -1
        }
    }
}
