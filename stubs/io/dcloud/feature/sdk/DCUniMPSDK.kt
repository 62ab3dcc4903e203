// Stand-in for the uni-mp SDK: keeps the host's config and callbacks, releases .wgt packages and
// tracks the running mini program, whose side is played below; no mini program code runs.
package io.dcloud.feature.sdk

import android.content.Context
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipFile

class DCUniMPSDK private constructor() {
    fun interface IDCUNIMPPreInitCallback { fun onInitFinished(isSuccess: Boolean) }
    fun interface IUniMPOnCloseCallBack { fun onClose(appid: String) }
    fun interface IOnUniMPEventCallBack { fun onUniMPEventReceive(event: String, data: Any?, callback: (Any?) -> Unit) }
    fun interface IDCUniMPOnCapsuleMenuButtontCallBack { fun menuItemClick(appid: String?, id: String?) }
    fun interface ICallBack { fun onCallBack(code: Int, pArgs: Any?): Any? }

    /** A started mini program and what it has received from the host. */
    class UniMP(val appid: String, val arguments: JSONObject?) {
        val events = ArrayList<Pair<String, Any?>>()
    }

    companion object {
        private val instance = DCUniMPSDK()
        @JvmStatic fun getInstance() = instance
    }

    private lateinit var context: Context
    var config: DCSDKInitConfig? = null; private set
    var runningApp: UniMP? = null; private set
    private var onClose: IUniMPOnCloseCallBack? = null
    private var onEvent: IOnUniMPEventCallBack? = null
    private var onMenuClick: IDCUniMPOnCapsuleMenuButtontCallBack? = null

    fun initialize(context: Context, config: DCSDKInitConfig, callback: IDCUNIMPPreInitCallback) {
        this.context = context.applicationContext
        this.config = config
        runningApp = null
        callback.onInitFinished(true)
    }

    fun setUniMPOnCloseCallBack(callback: IUniMPOnCloseCallBack?) { onClose = callback }
    fun setOnUniMPEventCallBack(callback: IOnUniMPEventCallBack?) { onEvent = callback }
    fun setDefMenuButtonClickCallBack(callback: IDCUniMPOnCapsuleMenuButtontCallBack?) { onMenuClick = callback }

    private fun runPath(appid: String) = File(context.filesDir, "apps/$appid/www")

    /** Unzips the .wgt at [path] into the app's run folder; code 1 when done, -1 when it can't be read as a zip. */
    fun releaseWgtToRunPathFromePath(appid: String, path: String, callback: ICallBack) {
        val dir = runPath(appid)
        val code = try {
            ZipFile(path).use { zip ->
                dir.deleteRecursively()
                for (entry in zip.entries()) {
                    val file = File(dir, entry.name)
                    if (entry.isDirectory) file.mkdirs() else {
                        file.parentFile!!.mkdirs()
                        zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            1
        } catch (e: java.io.IOException) {
            -1
        }
        callback.onCallBack(code, dir.path)
    }

    /** Starts the app from its run folder, or from the assets under apps/<appid>/www. */
    fun startApp(context: Context, appid: String, arguments: JSONObject?) {
        if (!runPath(appid).isDirectory && context.assets.list("apps/$appid/www").isNullOrEmpty())
            throw FileNotFoundException("no mini program $appid")
        runningApp = UniMP(appid, arguments)
    }

    fun sendUniMPEvent(event: String, data: Any?): Boolean {
        val app = runningApp ?: return false
        app.events.add(event to data)
        return true
    }

    // Mini program's side.

    /** The running app closes. */
    fun closeApp() {
        val app = runningApp ?: return
        runningApp = null
        onClose?.onClose(app.appid)
    }

    /** The user taps a capsule-menu item; only items that the config holds reach the host. */
    fun clickMenuItem(id: String) {
        val app = runningApp ?: return
        if (config?.menuActionSheetItems.orEmpty().any { it.id == id }) onMenuClick?.menuItemClick(app.appid, id)
    }

    /** The running app sends the host an event; returns what the host answers. */
    fun sendEventToHost(event: String, data: Any?): Any? {
        var answer: Any? = null
        onEvent?.onUniMPEventReceive(event, data) { answer = it }
        return answer
    }
}
