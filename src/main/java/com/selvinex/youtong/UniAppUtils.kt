/*
 * Wraps the DCUniMPSDK singleton so the app can start mini programs and exchange events with them.
 * getInstance lazily creates one shared instance that holds the application context.
 * setUniAppEvent installs close, event and menu-button callbacks. startAppOuter first unpacks a
 * wgt package from the external cache directory and starts the app only after that succeeds;
 * startAppInside starts the app directly. sendMsgToUni forwards an event to the running mini
 * program.
 */
package com.selvinex.youtong

import android.content.Context
import android.util.Log
import android.widget.Toast
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject

class UniAppUtils private constructor(val context: Context) {
    companion object {
        private var instance:UniAppUtils?=null
        fun getInstance(context: Context):UniAppUtils {
            // The first caller's context is kept and later context arguments are ignored; using
            // applicationContext avoids holding on to an activity.
            return instance ?: UniAppUtils(context.applicationContext).also { instance = it }
        }
    }
    //具体的监听事件
    fun setUniAppEvent(){
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(object :
            DCUniMPSDK.IUniMPOnCloseCallBack {
            override fun onClose(appid: String) {
                Log.e("unimp", "${appid}被关闭了")
                Toast.makeText(context, "${appid}被关闭了", Toast.LENGTH_SHORT).show()
            }
        })
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack{ event, data, callback ->
            Log.i("cs", "onUniMPEventReceive    event=$event")
            // Every event gets the same fixed reply, whatever its name or data.
            callback.invoke("收到消息")
        }
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack() { appid: String?, id: String? ->
            if(id=="gy"){
                Log.d("uniapp","用户点击了关于")
            }
        }
    }
    //外部应用（从外部缓存目录中的wgt文件释放后启动）
    fun startAppOuter(appid:String,argument:String?){
        // For appid "abc" this is "<externalCacheDir>/abc.wgt"; the !! throws before any release
        // is tried if no external cache directory is available.
        val path = context.externalCacheDir!!.path + "/" + appid + ".wgt"
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(
            appid,
            path
        ) { code, pArgs ->
            if (code == 1) {
                try {
                    var jsObject:JSONObject?=null
                    // A null argument starts the app without arguments. Malformed JSON throws, and
                    // the catch below skips the start and tells the user.
                    if(argument!=null) jsObject = JSONObject(argument)
                    DCUniMPSDK.getInstance().startApp(context, appid, jsObject)
                } catch (e:Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "启动失败", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "资源释放失败", Toast.LENGTH_SHORT).show()
            }
            // The callback's return value is null.
            null
        }
    }
    //内部应用（在Android目录下的assets文件中
    fun startAppInside(appid:String,argument:String?) {
        try {
            var jsObject:JSONObject?=null
            // Same rule as the external path: a null argument means no arguments, and bad JSON
            // goes to the catch.
            if(argument!=null) jsObject = JSONObject(argument)
            DCUniMPSDK.getInstance().startApp(context, appid, jsObject)
        } catch (e:Exception) {
            e.printStackTrace()
            Toast.makeText(context, "启动失败", Toast.LENGTH_SHORT).show()
        }
    }
/**
* 向uniapp发送事件
* @param event 发送给uniapp的事件名称
* @param data 发送给uniapp的数据
* @return 是否发送成功
*/
    @Throws(Exception::class)
    fun sendMsgToUni(event:String,data:String):Boolean{
        // Any exception from the SDK propagates to the caller, as the @Throws declares.
        return DCUniMPSDK.getInstance().sendUniMPEvent(event,data)
    }


}
