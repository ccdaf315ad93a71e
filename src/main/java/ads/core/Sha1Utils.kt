/*
 * Holds two digest helpers: an HMAC-SHA1 over bytes with a given key, and a five-byte value cut
 * from a SHA-1 digest.
 */
package ads.core

import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.SecretKey

object Sha1Utils {

    fun hmacSha1(key: SecretKey, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(key)
        return mac.doFinal(data)
    }

    fun sha1Prefix(
        secCounterBytes: ByteArray,
        externalUserId: ByteArray
    ): ByteArray? {
        val digest = MessageDigest.getInstance("SHA-1")
        // A fixed four-byte prefix is hashed before the counter and id, and changing the update
        // order changes the digest.
        digest.update(byteArrayOf(0, 0, 0, 16))
        digest.update(secCounterBytes)
        digest.update(externalUserId)

        val hash = digest.digest()
        if (hash.size < 4) {
            return null
        }

        // The result is a zero byte followed by the first four digest bytes, five bytes in all.
        val result = ByteArray(5)
        result[0] = 0
        result[1] = hash[0]
        result[2] = hash[1]
        result[3] = hash[2]
        result[4] = hash[3]

        return result
    }
}
