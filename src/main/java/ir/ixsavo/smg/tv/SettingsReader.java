/*
 * Reads a group of settings from SharedPreferences, with each key, default, separator and
 * comparison value produced at run time by StringDecryptor.decrypt. Every reader accepts a null
 * prefs and then returns its default. The string readers all go through readString, which trims
 * values and falls back on blank ones. getMediationMode passes a stored mode through normalizeMode
 * and maps the result to a MediationMode. describeSettings joins most of these values into one
 * string.
 */
package ir.ixsavo.smg.tv;

import android.content.SharedPreferences;

import com.amazon.ads.mediation.MediationMode;

import app.strings.StringDecryptor;

abstract class SettingsReader
{
    /**
     * The key constants are decrypted once, when the class is initialised; all but settingKeyL are
     * visible to the rest of the package.
     */
    static final String settingKeyA = StringDecryptor.decrypt(-88708930697167L);
    static final String settingKeyB = StringDecryptor.decrypt(-88786240108495L);
    static final String settingKeyC = StringDecryptor.decrypt(-88867844487119L);
    static final String settingKeyD = StringDecryptor.decrypt(-88932268996559L);
    static final String settingKeyE = StringDecryptor.decrypt(-89048233113551L);
    static final String settingKeyF = StringDecryptor.decrypt(-89172787165135L);
    static final String settingKeyG = StringDecryptor.decrypt(-89340290889679L);
    static final String settingKeyH = StringDecryptor.decrypt(-89533564417999L);
    static final String settingKeyI = StringDecryptor.decrypt(-89692478207951L);
    static final String settingKeyJ = StringDecryptor.decrypt(-89821327226831L);
    static final String settingKeyK = StringDecryptor.decrypt(-89945881278415L);
    private static final String settingKeyL = StringDecryptor.decrypt(-90053255460815L);

    /**
     * Key and fallback are decrypted again on every call rather than cached.
     */
    static String readStringA(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-87390375737295L), StringDecryptor.decrypt(-87514929788879L));
    }

    static String readStringB(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-86750425610191L), StringDecryptor.decrypt(-86866389727183L));
    }

    static String readStringC(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-86570036983759L), StringDecryptor.decrypt(-86651641362383L));
    }

    static String readStringD(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-87579354298319L), StringDecryptor.decrypt(-87738268088271L));
    }

    static String readStringE(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-88073275537359L), StringDecryptor.decrypt(-88197829588943L));
    }

    /**
     * Defaults to true both when prefs is null and when the key is absent.
     */
    static boolean isEnabled(SharedPreferences prefs)
    {
        return prefs == null || prefs.getBoolean(StringDecryptor.decrypt(-86492727572431L), true);
    }

    /**
     * A null prefs sends null into normalizeMode, which returns its non-matching value. That value
     * then gives CACHED only if it equals the comparison constant, and REALTIME otherwise.
     */
    static MediationMode getMediationMode(SharedPreferences prefs)
    {
        String normalized = SettingsReader.normalizeMode(
                prefs == null ? null : prefs.getString(StringDecryptor.decrypt(-88335268542415L), StringDecryptor.decrypt(-88399693051855L))
        );
        return StringDecryptor.decrypt(-88305203771343L).equals(normalized) ? MediationMode.CACHED : MediationMode.REALTIME;
    }

    /**
     * The stored value is trimmed and compared without regard to case against one constant. A
     * match returns one fixed value, and anything else, including null, returns the other, so
     * callers only ever see one of two strings.
     */
    static String normalizeMode(String mode)
    {
        return mode != null && StringDecryptor.decrypt(-88438347757519L).equalsIgnoreCase(mode.trim())
                ? StringDecryptor.decrypt(-88468412528591L)
                : StringDecryptor.decrypt(-88498477299663L);
    }

    static String readStringI(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-87837052336079L), StringDecryptor.decrypt(-87965901354959L));
    }

    /**
     * Values are appended in a fixed order: the enabled flag, C, the normalised mode, B, A, K, D,
     * I, E. Each value is separated from the next by its own decrypted separator. The mode is read
     * with its own key and default rather than through getMediationMode, so the text shows the
     * normalised string instead of the enum.
     */
    static String describeSettings(SharedPreferences prefs)
    {
        return new StringBuilder()
                .append(SettingsReader.isEnabled(prefs))
                .append(StringDecryptor.decrypt(-88537132005327L))
                .append(SettingsReader.readStringC(prefs))
                .append(StringDecryptor.decrypt(-88545721939919L))
                .append(
                        SettingsReader.normalizeMode(
                                prefs == null ? null : prefs.getString(StringDecryptor.decrypt(-88554311874511L), StringDecryptor.decrypt(-88618736383951L))
                        )
                )
                .append(StringDecryptor.decrypt(-88657391089615L))
                .append(SettingsReader.readStringB(prefs))
                .append(StringDecryptor.decrypt(-88665981024207L))
                .append(SettingsReader.readStringA(prefs))
                .append(StringDecryptor.decrypt(-88674570958799L))
                .append(SettingsReader.readStringK(prefs))
                .append(StringDecryptor.decrypt(-88683160893391L))
                .append(SettingsReader.readStringD(prefs))
                .append(StringDecryptor.decrypt(-88691750827983L))
                .append(SettingsReader.readStringI(prefs))
                .append(StringDecryptor.decrypt(-88700340762575L))
                .append(SettingsReader.readStringE(prefs))
                .toString();
    }

    static String readStringK(SharedPreferences prefs)
    {
        return SettingsReader.readString(prefs, StringDecryptor.decrypt(-86922224302031L), StringDecryptor.decrypt(-87089728026575L));
    }

    // Returns the trimmed stored value, or the fallback when it is missing or blank.
    private static String readString(SharedPreferences prefs, String key, String fallback)
    {
        // A null prefs skips the lookup and returns the fallback as is.
        if (prefs != null) {
            String value = prefs.getString(key, fallback);
            // A stored " abc " returns "abc". A stored "   " returns the fallback, which is never
            // trimmed, and so does an absent key, since getString then yields the fallback.
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return fallback;
    }

    /**
     * False when prefs is null or the key is absent, the opposite default from isEnabled.
     */
    static boolean readFlag(SharedPreferences prefs)
    {
        return prefs != null && prefs.getBoolean(StringDecryptor.decrypt(-87197102208975L), false);
    }
}
