/*
 * Forwards string messages from native code to Flutter over an event channel. registerWith creates
 * the channel on the engine's messenger and installs a new instance as its stream handler.
 * onListen stores the sink in a companion field, and onCancel clears it. sendMsg wraps a string in
 * a Message and posts it to a companion Handler, which passes it to the sink only while one is
 * stored, so messages sent before Flutter listens or after it cancels are dropped. The channel and
 * sink are companion state shared by every instance, so a later registerWith replaces the earlier
 * channel.
 */
package com.selvinex.youtong

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

class ActivityCallFlutter
/**
 * 构造函数
 *
 */
(var activity: Activity) : EventChannel.StreamHandler {

    companion object {

        val CHANNEL = "toFlutter"
        private var channel: EventChannel? = null
        private var eventSink:EventChannel.EventSink? = null

        /**
         * FlutterView 插件注册到FlutterEngine
         *
         * @param activity 当前Activity
         * @param flutterEngine FlutterEngine
         */
        fun registerWith(activity: Activity, flutterEngine: FlutterEngine) {
            channel = EventChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
            val activityCallFlutter = ActivityCallFlutter(activity)
            channel!!.setStreamHandler(activityCallFlutter)
        }
        /**
         * 这里主要用于接收子线程中消息，然后将消息转发给Flutter
         */
        private val handler = object : Handler() {
            // The no-argument Handler binds to the looper of the thread that first initializes
            // this companion, so delivery to Flutter happens on that thread, not on the sender's.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Code 100 must match the what set in sendMsg; other codes fall through and
                    // are ignored.
                    100 -> if (eventSink != null) {
                        val string = msg.data.getString("data")
                        eventSink!!.success(string)
                    }
                }
            }
        }

        /**
         * 这里主要是消息发送，在非UI线程中，将消息发送给 handler 处理
         */
        fun sendMsg(msg: String) {
            val message = Message()
            message.what = 100
            val bundle = Bundle()
            bundle.putString("data", msg)
            message.data = bundle
            // sendMessage only enqueues, so sendMsg can be called from any thread and returns
            // before Flutter receives anything.
            handler.sendMessage(message)
        }
    }


    /**
     * Flutter 监听Android原生的接口实现方法，当Flutter端开始监听时调用 onListen 方法，消息通过上方 `sendMsg(msg)`
     * 发送，经由此方法保存的 events 传给Flutter，主要使用来实现接口 `EventChannel.StreamHandler` 中的
     * `onListen` 方法
     *
     * @param arguments 参数对象，为Object类型
     * @param events 数据流接收对象，可以用来发送消息给数据流, 实际上就是消息发送者和消息接收者之间建立的桥梁，
     * 通过events可以发送最新消息到Flutter
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Each new listen replaces the stored sink, so only the most recent listener gets
        // messages.
        eventSink = events
    }

    /**
     * `EventChannel.StreamHandler`接口的 `onCancel` 方法
     *
     * @param arguments 参数对象，为Object类型
     */
    override fun onCancel(arguments: Any?) {
        Log.i("FlutterPluginCounter", "FlutterPluginCounter:onCancel")
        eventSink = null
    }
}
