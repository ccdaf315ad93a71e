/*
 * Declares callbacks for an activity's lifecycle and configuration changes, plus a suspend hook
 * for when a full-screen ad fails to show.
 */
package ads.core

import android.content.res.Configuration

import androidx.activity.ComponentActivity

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

interface ActivityLifecycleListener {
    /**
     * Only this and onDestroy have no default body, so every implementer must define both.
     */
    fun onActivityAttached(activity: ComponentActivity)

    fun onDestroy()

    fun onSaveState() {}

    fun onDetach() {}

    fun onRestart() {}

    fun onStart() {}

    fun onStop() {}

    fun onResume() {}

    fun onPause() {}

    fun onConfigurationChanged(configuration: Configuration) {}

    suspend fun onAdFailedToShow(error: FullScreenContentError) {}
}
