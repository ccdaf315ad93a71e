/*
 * Decides whether the app counts as backgrounded by finding the current process in the
 * running-process list. It is treated as background when the screen is not interactive, the
 * keyguard is locked, or the process importance is not foreground.
 */
package ads.core

fun android.content.Context.isInBackground(): Boolean {
    // If any of the three system services or the process list is unavailable, the answer is false,
    // meaning foreground.
    val keyguardManager = getSystemService(android.app.KeyguardManager::class.java) ?: return false
    val powerManager = getSystemService(android.os.PowerManager::class.java) ?: return false
    val activityManager = getSystemService(android.app.ActivityManager::class.java) ?: return false
    val runningProcesses = activityManager.runningAppProcesses ?: return false
    // Stays true when no entry matches this process id.
    var background = true
for (processInfo in runningProcesses) {
    when (android.os.Process.myPid() == processInfo.pid) {
        true -> {
            background = !powerManager.isInteractive || keyguardManager.isKeyguardLocked ||
                processInfo.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            break
        }
        false -> { }
    }
}
    return background
}
