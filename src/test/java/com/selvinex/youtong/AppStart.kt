/*
 * Resolves the launcher intent, loads its activity class by name and has Robolectric create, start
 * and resume it.
 */
package com.selvinex.youtong

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's start command, not a test: launches the activity of the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // This throws when the manifest declares no launcher activity, so the run stops before any
        // activity is built.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(intent.component!!.className) as Class<out Activity>
        Robolectric.buildActivity(activity, intent).setup()
    }
}
