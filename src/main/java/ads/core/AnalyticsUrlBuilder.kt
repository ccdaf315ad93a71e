package ads.core

import dramerex.FirebaseAnalyticsIds
import dramerex.FlagValues

import android.net.Uri

import java.net.MalformedURLException
import java.net.URL

@Throws(MalformedURLException::class)
fun URL.appendFirebaseIds(
  firebaseAnalyticsIds: FirebaseAnalyticsIds,
  configPriority: FlagValues?,
): URL {
  // Without a configured value, the URL-encoded gw_fbsaeid placeholder is the text that gets
  // replaced.
  val fallbackAeid = configPriority?.getFallbackAeid() ?: "%5Bgw_fbsaeid%5D"
  val url = this.toString()
  // Every occurrence of the placeholder is swapped for the app event id.
  val uriWithFirebaseAppID = url.replace(
    fallbackAeid,
    firebaseAnalyticsIds.appEventId,
  )
  val res = Uri.parse(uriWithFirebaseAppID).buildUpon()
  val gmpAppId = "gmp_app_id"
  // gmp_app_id and fbs_aiid are always appended, even if the URL already carries them.
  res.appendQueryParameter(gmpAppId, firebaseAnalyticsIds.appId)
  val fbsAiid = "fbs_aiid"
  res.appendQueryParameter(fbsAiid, firebaseAnalyticsIds.appInstanceId)

  // Append the fbs_aeid parameter only if the URL does not already carry it.
  val fbsAeid = "fbs_aeid"
  // Check if the parameter is already in the URL before appending
  val queryParameter = res.build().getQueryParameter(fbsAeid)

  if (queryParameter == null) {
    res.appendQueryParameter(fbsAeid, firebaseAnalyticsIds.appEventId)
  }

  // Fails with MalformedURLException if the rebuilt string is not a valid URL.
  return URL(res.build().toString())
}
