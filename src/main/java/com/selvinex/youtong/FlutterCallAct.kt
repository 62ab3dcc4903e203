/*
 * Receives method calls from Flutter on a named method channel. registerWith creates the channel
 * on the engine's messenger and installs a new instance that holds the activity. onMethodCall
 * dispatches on the method name: "ActOne" shows a short toast on that activity and replies
 * "success", and any other name is answered with notImplemented.
 */
package com.selvinex.youtong

import android.app.Activity
import android.util.Log
import android.widget.Toast
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterCallAct
/**
 * 构造函数
 *
 */(var activity: Activity) : MethodChannel.MethodCallHandler {

    companion object {

        /**
         * The Dart side must use exactly this channel name, or its calls never reach this handler.
         */
        val CHANNEL = "com.selvinex.youtong/toNative"

        /**
         * FlutterView 插件注册到FlutterEngine
         *
         * @param activity 当前Activity
         * @param flutterEngine FlutterEngine
         */
        fun registerWith(activity: Activity, flutterEngine: FlutterEngine) {
            val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
            channel.setMethodCallHandler(FlutterCallAct(activity))
        }
    }


    /**
     * 对应的MethodChannel调用 `invokeMethod` 方法时的监听回调，主要使用来接收调用方法中的接口 `MethodChannel.MethodCallHandler` 中的
     * `onMethodCall` 方法
     *
     * @param call MethodCall call对象
     * @param result Result result对象
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("FlutterCallActivity", call.method)
        when (call.method) {
            "ActOne" -> {
                Toast.makeText(
                    activity,
                    "FlutterCallActivity Method ActOne()",
                    Toast.LENGTH_SHORT
                ).show()
                // Each branch completes the result exactly once so the Dart caller's future
                // resolves.
                result.success("success")
            }
            else ->
                result.notImplemented()
        }
    }
}
