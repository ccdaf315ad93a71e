/*
 * Turns Gson JSON values into flat strings and tests them against ValueMatcher rules, keeping no
 * state between calls. serializeValue recurses through objects and arrays, while formatNumber
 * applies the multiplier, precision or rounding step from ValueFormatSettings, and booleans become
 * "1" or "0". matchesRule uses the first criterion a rule sets and may recurse into arrays and,
 * through walkJsonPath, into nested objects.
 */
package ads.core

import dramerex.ValueFormatSettings
import dramerex.ValueMatcher
import dramerex.VersionInfo
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale
import kotlin.math.pow
import numbers.NumberBoxer

object JsonValues {

    /**
     * The builder is filled only when there are exactly three dot-separated parts, and a
     * non-numeric part becomes 0. For example, "4.x.2" gives 4, 0, 2, while null or "4.1" sets
     * nothing.
     */
    fun parseVersion(version: String?): VersionInfo {
        val b = VersionInfo.newBuilder()
        val parts = version?.split(".") ?: emptyList()
        if (parts.size == 3) {
            b.setMajor(parts[0].toLongOrNull() ?: 0L)
            b.setMinor(parts[1].toLongOrNull() ?: 0L)
            b.setMicro(parts[2].toLongOrNull() ?: 0L)
        }
        return b.build() as VersionInfo
    }

    fun resolveJsonPath(obj: JsonObject, path: JsonPath): JsonElement? = walkJsonPath(obj, path)

    /**
     * Returns whether the element's truth value equals flag, or null if the element has none. A
     * number is true only when its whole part exceeds 0, so 0.5 is false. Text is compared
     * case-insensitively, so "T" with flag false gives false and "yes" gives null.
     */
    fun parseBoolean(element: JsonElement, flag: Boolean): Boolean? {
        if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) return element.asBoolean == flag
        if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
            return flag == (element.asJsonPrimitive.asNumber.toLong() > 0L)
        }
        val str = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else element.toString()
        return when (str.lowercase()) {
            "1", "t", "true" -> flag == true
            "0", "f", "false" -> flag == false
            else -> null
        }
    }

    fun toBoolFlagString(element: JsonElement, settings: ValueFormatSettings): String? {
        val b = parseBoolean(element, true) ?: return null
        if (b && settings.omitTrue || !b && settings.omitFalse) return null
        return if (b) "1" else "0"
    }

    /**
     * After the multiplier, precision truncates toward zero: 3.14159 at precision 2 becomes 314 /
     * 100 = 3.14. A rounding step truncates to a multiple of the step, so 17 with step 5 gives 15.
     * Locale.US keeps the decimal point a dot, which the trimming below depends on.
     */
    fun formatNumber(d: Double, settings: ValueFormatSettings): String {
        var v = d
        if (settings.hasMultiplier()) v *= settings.multiplier
        var precision = 5
        val result = when {
            settings.hasPrecision() -> {
                // A negative precision truncates to tens or hundreds but leaves the printed digits
                // at 5.
                if (settings.precision >= 0) precision = settings.precision
                val factor = 10.0.pow(settings.precision.toDouble())
                (v * factor).toLong() / factor
            }
            settings.hasRoundingStep() -> (v / settings.roundingStep).toLong() * settings.roundingStep
            else -> {
                if (v == Math.floor(v)) NumberBoxer.toWholeNumber(v) else v
            }
        }
        var x = when (result) {
            is Double, is Float -> String.format(
                Locale.US, "%.${precision}f", result)
            else -> String.format(Locale.US, "%d", result)
        }
        // Removes trailing zeros and then a bare dot, so "3.50000" becomes "3.5" and "2.00000"
        // becomes "2".
        if (x.contains(".")) {
            x = x.replace(Regex("0*\$"), "")
            x = x.replace(Regex("\\.\$"), "")
        }
        return x
    }

    /**
     * Numbers and numeric strings go through formatNumber, and booleans become "1" or "0". Other
     * text, JSON null, objects and arrays give null.
     */
    fun formatPrimitive(element: JsonElement, settings: ValueFormatSettings): String? {
        if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
            return formatNumber(element.asJsonPrimitive.asNumber.toDouble(), settings)
        }
        if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asJsonPrimitive.asString.toDoubleOrNull()?.let { return formatNumber(it, settings) }
        } else if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
            return if (element.asJsonPrimitive.asBoolean) "1" else "0"
        }
        return null
    }

    fun formatElement(element: JsonElement, settings: ValueFormatSettings): String =
        serializeValue(element, settings)

    /**
     * Strings are written without quotes. Numbers and JSON null fall through to toString, so they
     * bypass formatNumber.
     */
    fun serializeValue(element: JsonElement, settings: ValueFormatSettings): String = when {
        element.isJsonObject -> formatObject(element.asJsonObject, settings)
        element.isJsonArray -> formatArray(element.asJsonArray, settings)
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
        element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> if (element.asJsonPrimitive.asBoolean) "1" else "0"
        else -> element.toString()
    }

    /**
     * Items longer than a positive maxValueLength are dropped before maxItems is applied, so the
     * limit counts only kept items. When the list is cut, joinToString still writes a separator
     * before the empty truncation marker, and trimEnd removes it. For example, a, b, c with limit
     * 2 gives "a,b," and then "a,b".
     */
    private fun formatArray(array: JsonArray, s: ValueFormatSettings): String {
        val limit = if (s.hasMaxItems()) s.maxItems else -1
        val elements = array.mapNotNull { item ->
            serializeValue(item, s).let {
                if (s.maxValueLength > 0 && it.length > s.maxValueLength) null else it
            }
        }.joinToString(
            separator = s.arraySeparator, limit = limit, truncated = "").trimEnd { it == s.arraySeparator[0] }
        return elements
    }

    /**
     * Follows the same rules as formatArray, applied to key-value pairs; maxValueLength checks
     * only the value.
     */
    fun formatObject(obj: JsonObject, settings: ValueFormatSettings): String {
        val limit = if (settings.hasMaxItems()) settings.maxItems else -1
        val elements = obj.keySet().mapNotNull { k ->
            serializeValue(obj.get(k), settings).let {
                if (settings.maxValueLength > 0 && it.length > settings.maxValueLength) null
                else {
                    "$k${settings.keyValueSeparator}${it}"
                }
            }
        }.joinToString(
            // Trailing characters are trimmed using the item separator.
            separator = settings.itemSeparator, limit = limit, truncated = "").trimEnd { it == settings.itemSeparator[0] }
        return elements
    }

    fun appendQueryParam(helper: Uri.Builder, key: String, value: String?) {
        value?.let { if (it.isNotEmpty()) helper.appendQueryParameter(key, it) }
    }

    /**
     * The first option that is set decides, and inclusive chooses between >= and <=. Bitmask
     * truncates both sides to Long and needs a shared bit: 6 with mask 4 gives 4, which is a
     * match. Otherwise the values must be exactly equal.
     */
    fun matchesNumericRule(rule: ValueMatcher, n: Double): Boolean = when {
        rule.hasGreaterThan() -> if (rule.inclusive) n >= rule.numericValue else n > rule.numericValue
        rule.hasLessThan() -> if (rule.inclusive) n <= rule.numericValue else n < rule.numericValue
        rule.hasBitmask() -> (n.toLong() and rule.numericValue.toLong()) > 0L
        else -> rule.numericValue == n
    }

    /**
     * Criteria are tried in the order string, boolean, numeric, array, and a rule with none of
     * them matches anything. Regex.matches needs the whole text to match, so pattern 1 matches
     * true but not 10.
     */
    fun matchesRule(element: JsonElement, rule: ValueMatcher): Boolean = when {
        rule.hasStringValue() -> Regex(rule.stringValue).matches(
            if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString
            else if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
                if (element.asBoolean) "1" else "0"
            } else {
                element.toString()
            }
        )
        rule.hasBooleanValue() -> parseBoolean(element, rule.booleanValue) ?: false
        rule.hasNumericValue() -> when {
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber ->
                matchesNumericRule(rule, element.asNumber.toDouble())
            element.isJsonPrimitive && element.asJsonPrimitive.isBoolean ->
                matchesNumericRule(rule, if (element.asBoolean) 1.0 else 0.0)
            else -> {
                // Text is parsed as a number, so "12" passes greaterThan 10 and "abc" fails.
                val str = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString
                else element.toString()
                str.lowercase().toDoubleOrNull()?.let { matchesNumericRule(rule, it) } ?: false
            }
        }
        rule.hasArrayContains() -> {
            // Array match: do any elements match filter?
            val rule = rule.arrayContains
            element.isJsonArray && element.asJsonArray.any {
                // An inner rule without a path tests each item directly; with a path, only object
                // items are tested.
                if (rule.pathList.isEmpty())
                    matchesRule(it, rule)
                else
                    it.isJsonObject && matchesRuleAtPath(it.asJsonObject, rule)
            }
        }
        else -> true
    }

    /**
     * An empty or unresolved path counts as no match and never tests the whole object.
     */
    fun matchesRuleAtPath(obj: JsonObject, rule: ValueMatcher): Boolean {
        if (rule.pathList.isEmpty()) return false
        val el = walkJsonPath(obj, rule.pathList) ?: return false
        return matchesRule(el, rule)
    }

    /**
     * Each key after the first needs the previous value to be an object. Path a, b gives null on
     * {"a":5} and 1 on {"a":{"b":1}}. An empty path gives null.
     */
    fun walkJsonPath(obj: JsonObject, path: JsonPath): JsonElement? {
        var current: JsonElement? = null
        for (key in path) {
            if (current != null && !current.isJsonObject) return null
            // A missing key at any step ends the walk with null.
            current = (current?.asJsonObject ?: obj).get(key) ?: return null
        }
        return current
    }
}
