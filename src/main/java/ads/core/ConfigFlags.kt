/*
 * Flag set adding nothing to FlagValuesBase; it only forwards the provider.
 */
package ads.core

import dramerex.FlagValuesBase

class ConfigFlags(flagValueProvider: FlagValueProvider): FlagValuesBase(flagValueProvider) {

}
