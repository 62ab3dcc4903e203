/*
 * Launches MainActivity and gets the host's UniAppUtils, then acts as the mini program and its
 * user through DCUniMPSDK's hooks. Each test checks how the host replies: the config, toasts, logs
 * and the app the SDK reports running.
 */
package com.selvinex.youtong

import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app starts as Android starts it; the test plays the mini program and its user on the SDK. */
@RunWith(RobolectricTestRunner::class)
class UniAppTest {
    private val inside = "UNI_INSIDE"
    private val sdk = DCUniMPSDK.getInstance()
    private lateinit var activity: MainActivity
    private lateinit var utils: UniAppUtils

    @Before
    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        utils = UniAppUtils.getInstance(activity)
    }

    /**
     * Log tags match case-sensitively, so Uniapp and uniapp are separate logs.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun appStartSetsUpTheSdkWithTheAboutItem() {
        val config = sdk.config!!
        assertTrue(config.isCapsule && config.isEnableBackground)
        assertEquals(listOf("16px", "#ff00ff", "normal"), listOf(config.menuDefFontSize, config.menuDefFontColor, config.menuDefFontWeight))
        assertEquals(listOf("关于" to "gy"), config.menuActionSheetItems.map { it.title to it.id })
        assertEquals(listOf("onInitFinished----true"), logs("Uniapp"))
        assertSame(utils, UniAppUtils.getInstance(activity))
    }

    @Test
    fun closingTheMiniProgramShowsAToast() {
        utils.startAppInside(inside, null)
        // The close reaches the host through its close callback, and the toast shows that the
        // callback was registered.
        sdk.closeApp()
        assertEquals("${inside}被关闭了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun miniProgramEventsGetTheHostsReply() {
        // sendEventToHost returns only an answer that the host gives synchronously.
        assertEquals("收到消息", sdk.sendEventToHost("hello", "{}"))
    }

    @Test
    fun onlyTheAboutItemIsLogged() {
        utils.startAppInside(inside, null)
        // share is not among the configured items, so the SDK drops it before the host sees it.
        sdk.clickMenuItem("share")
        assertEquals(emptyList<String>(), logs("uniapp"))
        sdk.clickMenuItem("gy")
        assertEquals(listOf("用户点击了关于"), logs("uniapp"))
    }

    @Test
    fun startAppOuterReleasesTheWgtThenStarts() {
        // The test expects startAppOuter to read <appid>.wgt from the external cache folder, and a
        // one-entry zip is enough to release.
        ZipOutputStream(File(activity.externalCacheDir, "__UNI__OUT.wgt").outputStream()).use {
            it.putNextEntry(ZipEntry("www/manifest.json"))
            it.write("{}".toByteArray())
        }
        // With malformed arguments the release succeeds but the start fails, so no app runs.
        utils.startAppOuter("__UNI__OUT", "{bad")
        assertNull(sdk.runningApp)
        assertEquals("启动失败", ShadowToast.getTextOfLatestToast())
        utils.startAppOuter("__UNI__OUT", """{"page":"home"}""")
        assertEquals("__UNI__OUT", sdk.runningApp!!.appid)
        assertEquals("home", sdk.runningApp!!.arguments!!.getString("page"))
        // No such file exists, so the zip can't be opened, the release reports -1 and the host
        // toasts that the release failed.
        utils.startAppOuter("__UNI__MISSING", null)
        assertEquals("资源释放失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startAppInsideStartsOnlyAPackedApp() {
        utils.startAppInside("__UNI__MISSING", null)
        utils.startAppInside(inside, "{bad")
        assertNull(sdk.runningApp)
        // The latest toast comes from the malformed-JSON call, while the missing app is checked
        // only by runningApp staying null.
        assertEquals("启动失败", ShadowToast.getTextOfLatestToast())
        utils.startAppInside(inside, """{"page":"home"}""")
        assertEquals("home", sdk.runningApp!!.arguments!!.getString("page"))
    }

    @Test
    fun sendMsgToUniReachesOnlyARunningApp() {
        assertFalse(utils.sendMsgToUni("refresh", "1"))
        utils.startAppInside(inside, null)
        assertNull(sdk.runningApp!!.arguments)
        assertTrue(utils.sendMsgToUni("refresh", "1"))
        assertEquals(listOf("refresh" to "1"), sdk.runningApp!!.events)
    }
}
