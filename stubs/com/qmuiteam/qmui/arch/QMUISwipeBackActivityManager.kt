// Stand-in for QMUI's arch module, which is not served: keeps the stack of the app's live
// activities, for a swipe back to know the one below.
package com.qmuiteam.qmui.arch

import android.app.Activity
import android.app.Application
import android.os.Bundle

class QMUISwipeBackActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activityStack = ArrayList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        fun init(application: Application) = application.registerActivityLifecycleCallbacks(QMUISwipeBackActivityManager())
    }
}
