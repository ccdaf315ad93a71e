package ads.core

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

/**
 * Creates a reflective reference to a mutable Kotlin property.
 */
fun mutableProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
): KMutableProperty1<*, *> =
  Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
