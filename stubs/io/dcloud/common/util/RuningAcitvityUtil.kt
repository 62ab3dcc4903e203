// Stand-in for the uni-mp SDK: process helpers.
package io.dcloud.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object RuningAcitvityUtil {
    /** The name of the process that the context runs in. */
    @JvmStatic
    fun getAppName(context: Context): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.first { it.pid == Process.myPid() }.processName
    }
}
