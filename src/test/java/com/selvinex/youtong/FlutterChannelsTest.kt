/*
 * Launches MainActivity, takes the messenger of the engine it configured, and plays Dart against
 * it: method calls on FlutterCallAct's channel, and listen or cancel on ActivityCallFlutter's
 * event channel. The texts reach Dart through the main looper, so the tests idle it before
 * checking what arrived.
 */
package com.selvinex.youtong

import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Plays the Dart side on the engine that the launched MainActivity configured. */
@RunWith(RobolectricTestRunner::class)
class FlutterChannelsTest {
    private lateinit var messenger: BinaryMessenger

    private class Reply : MethodChannel.Result {
        var value: Any? = null
        override fun success(result: Any?) { value = result }
        override fun notImplemented() { value = "notImplemented" }
    }

    /**
     * The reply is read as soon as invokeMethod returns, so only a reply the handler gives
     * synchronously is seen; any other gives null.
     */
    private fun call(method: String) = Reply().also { messenger.invokeMethod(FlutterCallAct.CHANNEL, method, null, it) }.value

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
    }

    @Test
    fun bothChannelsAnswerOnTheEngine() {
        assertEquals("success", call("ActOne"))
        // Listening and cancelling with an empty sink check that a stream handler is registered,
        // since the messenger's cast fails when there is none.
        messenger.listen(ActivityCallFlutter.CHANNEL, null) {}
        messenger.cancel(ActivityCallFlutter.CHANNEL, null)
    }

    @Test
    fun actOneToastsAndRepliesOtherMethodsAreNotImplemented() {
        assertEquals("success", call("ActOne"))
        assertEquals("FlutterCallActivity Method ActOne()", ShadowToast.getTextOfLatestToast())
        assertEquals("notImplemented", call("ActTwo"))
    }

    @Test
    fun textsFromAnyThreadReachOnlyAListeningDartSideInOrder() {
        val received = ArrayList<Any?>()
        // This is sent before any listener exists, and the final assert expects it to be dropped,
        // not queued.
        ActivityCallFlutter.sendMsg("before")
        idle()
        messenger.listen(ActivityCallFlutter.CHANNEL, null) { received.add(it) }
        Thread { ActivityCallFlutter.sendMsg("one"); ActivityCallFlutter.sendMsg("two") }.apply { start(); join() }
        // The texts sent from the worker thread arrive, in the order sent, only once the main
        // looper runs.
        idle()
        messenger.cancel(ActivityCallFlutter.CHANNEL, null)
        ActivityCallFlutter.sendMsg("after")
        idle()
        assertEquals(listOf("one", "two"), received)
    }
}
