package ads.core

import dramerex.FlagStore

/** Returns [default] without reading the flag. */
fun FlagStore.getIntFlag(flagName: String, packageName: String, default: Int): Int {
    // The flag name and package name are ignored; callers always receive their own default.
    return default
}
