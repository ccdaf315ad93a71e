/*
 * Decodes a URL-safe Base64 string and parses the bytes into a Keyset via KeysetFormat with
 * KeyAccess.get(), and errors from either step reach the caller.
 */
package ads.core

import dramerex.Keyset
import android.util.Base64
import java.security.GeneralSecurityException
import keysets.KeyAccess
import keysets.KeysetFormat

@Throws(GeneralSecurityException::class)
fun loadKeyset(keyset: String): Keyset {
  // 11 = URL_SAFE | NO_WRAP | NO_PADDING
  return Keyset(KeysetFormat.parseKeyset(Base64.decode(keyset, 11), KeyAccess.get()))
}
