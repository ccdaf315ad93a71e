/*
 * Computes a value once from the first caller's input and returns that same value to every later
 * caller, whatever input they pass.
 */
package coil3.network.internal

/** A clone of [kotlin.SynchronizedLazyImpl] that supports an input. */
internal class SynchronizedLazy(initializer: (Any?) -> Any?) {

    private var initializer: ((Any?) -> Any?)? = initializer
    @Volatile private var value: Any? = UninitializedValue

    fun getValue(input: Any?): Any? {
        val _value = value
        if (_value !== UninitializedValue) {
            return _value
        }

        // The volatile read above skips the lock once the value is set. The re-check here stops
        // two racing threads from both running the initializer, which is then cleared.
        return synchronized(this) {
            val value2 = value
            if (value2 !== UninitializedValue) {
                value2
            } else {
                val typedValue = initializer!!(input)
                value = typedValue
                initializer = null
                typedValue
            }
        }
    }
}
