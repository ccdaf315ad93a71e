/*
 * Gives each attached activity a new LinearLayout as its content view, then hands that empty root
 * to the subclass to fill.
 */
package ads.core

import android.widget.LinearLayout
import androidx.activity.ComponentActivity

abstract class ActivityLayoutHost : ActivityLifecycleListener {
    final override fun onActivityAttached(activity: ComponentActivity) {
        val root = LinearLayout(activity)
        activity.setContentView(root)
        populateLayout(activity, root)
    }

    abstract fun populateLayout(activity: ComponentActivity, root: LinearLayout)
}
