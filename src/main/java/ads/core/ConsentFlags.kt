/*
 * Supplies two string flags whose defaults are JSON arrays built in code: a list of consent checks
 * and a list of consent storage entries. Each getter rebuilds its default array on every access,
 * serializes it with Gson and passes it to readFlag from FlagValuesBase with the flag key and
 * FlagValuesBase.stringFlag. The companion helper consentEntry builds every object in the second
 * list, so changing its field names changes all entries at once.
 */
package ads.core

import dramerex.ConsentValueType
import dramerex.FlagValuesBase
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The FlagValueProvider goes straight to FlagValuesBase, and this class keeps no state of its own.
 */
class ConsentFlags(flagValueProvider: FlagValueProvider) :
  FlagValuesBase(flagValueProvider) {

  /**
   * Returns the full consent check map flag; its default is a JSON array
   * of consent checks.
   */
  val fullConsentCheckMap: String
    get() {
      val consentMap = JsonArray()
      consentMap.add(
        JsonObject().apply {
          addProperty("consent_key", "gad_has_consent_for_cookies")
          // The match value is stored as a JSON string while the type is a JSON number, so this
          // object serializes as
          // {"consent_key":"gad_has_consent_for_cookies","consent_value_match":"0","consent_value_type":1}.
          addProperty("consent_value_match", 0.toString())
          addProperty("consent_value_type", 1)
        }
      )
      consentMap.add(
        JsonObject().apply {
          addProperty("consent_key", "IABTCF_gdprApplies")
          addProperty("consent_value_match", 1.toString())
          addProperty("consent_value_type", 1)
        }
      )
      val key = "gads:full_consent_check_map"
      // The result is cast to String, so a non-String value from readFlag fails with
      // ClassCastException.
      return readFlag(
        key,
        consentMap.toString(),
        FlagValuesBase.stringFlag
      ) as String
    }

  /**
   * Returns the SP consent JSON string flag; its default is a JSON array
   * of consent entries.
   */
  val spJsonString: String
    get() {
      // Eighteen entries are added in a fixed order, and the serialized default keeps that order.
      val jsonString = JsonArray()
      jsonString.add(
        consentEntry(
          "IABTCF_AddtlConsent",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABConsent_CMPPresent",
          ConsentValueType.BOOLEAN
        )
      )
      jsonString.add(
        consentEntry(
          "IABTCF_CmpSdkID",
          ConsentValueType.NUMBER
        )
      )
      jsonString.add(
        consentEntry(
          "IABConsent_ConsentString",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABTCF_gdprApplies",
          ConsentValueType.NUMBER
        )
      )
      jsonString.add(
        consentEntry(
          "IABGPP_HDR_GppString",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABGPP_GppSID",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "gad_has_consent_for_cookies",
          ConsentValueType.NUMBER
        )
      )
      jsonString.add(
        consentEntry(
          "IABConsent_ParsedPurposeConsents",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "personalized_ad_status",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABTCF_PolicyVersion",
          ConsentValueType.NUMBER
        )
      )
      jsonString.add(
        consentEntry(
          "IABUSPrivacy_String",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABTCF_PurposeConsents",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "gad_rdp",
          ConsentValueType.NUMBER
        )
      )
      jsonString.add(
        consentEntry(
          "IABConsent_SubjectToGDPR",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABTCF_TCString",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "IABConsent_ParsedVendorConsents",
          ConsentValueType.STRING
        )
      )
      jsonString.add(
        consentEntry(
          "UMP_eids",
          ConsentValueType.STRING
        )
      )
      // As in fullConsentCheckMap, the serialized array is passed as the default under the flag
      // key, and the result is cast to String.
      return readFlag(
        "gads:sp:json_string",
        jsonString.toString(),
        FlagValuesBase.stringFlag
      ) as String
    }

  companion object {
    @JvmStatic
    fun consentEntry(
      key: String,
      type: ConsentValueType
    ): JsonObject {
      // Both bk and sk hold the same key, so consentEntry("gad_rdp", ConsentValueType.NUMBER)
      // yields {"bk":"gad_rdp","sk":"gad_rdp","type":…} with type set to
      // ConsentValueType.NUMBER.code.
      return JsonObject().apply {
        addProperty("bk", key)
        addProperty("sk", key)
        addProperty("type", type.code)
      }
    }
  }
}
