package app.optional

import java.util.Optional

fun Optional<*>.getOrNull(): Any? {
    return this.orElse(null)
}

/**
 * An empty Optional always yields defaultValue, which may itself be null.
 */
fun Optional<*>.getOrDefault(defaultValue: Any?): Any? {
    if (this.isPresent) {
        return this.get()
    }
    return defaultValue
}
