/*
 * Hashes a string with SHA-256 into uppercase hex, and unwraps a ThrowableSource to its inner
 * throwable.
 */
package ads.core

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

object CryptoUtils {
    fun sha256Hex(string: String): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(string.toByteArray())
            val bytes = digest.digest()
            // BigInteger(1, ...) treats the digest as positive, and %064X pads with leading zeros
            // so a hash starting with a zero byte still gives 64 digits.
            String.format(Locale.US, "%064X", BigInteger(1, bytes))
        } catch (_: Exception) {
            null
        }
    }

    fun unwrapThrowable(e: Throwable): Throwable {
        return if (e is ThrowableSource) e.throwable else e
    }
}
