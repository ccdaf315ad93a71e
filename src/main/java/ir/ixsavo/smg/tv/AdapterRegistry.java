/*
 * Builds a MediationSdk from stored settings and registers four adapter factories under fixed
 * keys. createSdk is createSdkWithExpiry with an expiry function that returns Long.MAX_VALUE for
 * every id, and only the GoogleBannerAdapter factory receives that function.
 */
package ir.ixsavo.smg.tv;

import android.content.SharedPreferences;

import com.amazon.ads.mediation.AdLoadRequest;
import com.amazon.ads.mediation.MediationSdk;
import com.amazon.ads.mediation.MediationSdkConfig;

import app.strings.StringDecryptor;

import java.util.function.Predicate;
import java.util.function.ToLongFunction;

abstract class AdapterRegistry {

    static final String FIRST_KEY = StringDecryptor.decrypt(-8990042716111L);

    static final String SECOND_KEY = StringDecryptor.decrypt(-9045877290959L);
    static final String THIRD_KEY = StringDecryptor.decrypt(-9110301800399L);

    static final String FOURTH_KEY = StringDecryptor.decrypt(-9217675982799L);
    static final String FIFTH_KEY = StringDecryptor.decrypt(-9316460230607L);
    static final String SIXTH_KEY = StringDecryptor.decrypt(-9423834413007L);

    static MediationSdk createSdk(final SharedPreferences sh) {
        return createSdkWithExpiry(sh, id -> Long.MAX_VALUE);
    }

    /**
     * Each registration passes a factory rather than an instance. The Google, LevelPlay and
     * house-ads factories pass gates that always return true.
     */
    static MediationSdk createSdkWithExpiry(final SharedPreferences sh, final ToLongFunction<String> expiryById) {
        // Base URL and mode are read from SharedPreferences through SettingsReader, and the app
        // version is a fixed string.
        final MediationSdkConfig config = new MediationSdkConfig.Builder()
        .baseUrl(SettingsReader.getBaseUrl(sh))
        .mode(SettingsReader.getMediationMode(sh))
        .appVersion(StringDecryptor.decrypt(-8801064155087L))
        .build();
        final MediationSdk sdk = new MediationSdk(config);
        sdk.register(StringDecryptor.decrypt(-8861193697231L), () -> new GoogleBannerAdapter(() -> true, expiryById));
        sdk.register(StringDecryptor.decrypt(-8886963501007L), PangleMediationAdapter::new);
        sdk.register(StringDecryptor.decrypt(-8917028272079L), () -> new LevelPlayMediationAdapter(() -> true));
        sdk.register(StringDecryptor.decrypt(-8964272912335L), () -> new HouseAdsMediationAdapter((Predicate<AdLoadRequest>) request -> true));
        return sdk;
    }
}
