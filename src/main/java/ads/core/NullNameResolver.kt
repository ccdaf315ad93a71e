package ads.core

/** A [NameResolver] that always returns null. */
class NullNameResolver : NameResolver {
  /**
   * Every name resolves to null, so callers see no flag for any lookup.
   */
  override fun lookup(name: String): Flag? = null
}
