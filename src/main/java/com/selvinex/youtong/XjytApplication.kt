/*
 * Initializes the uni mini-program SDK once per process, before any activity starts. The config
 * enables the capsule and background running, sets the default menu font and adds one custom
 * action-sheet item.
 */
package com.selvinex.youtong

import android.util.Log
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.flutter.app.FlutterApplication

class XjytApplication: FlutterApplication() {
    override fun onCreate() {
        super.onCreate()
        val customMenuActionSheetItemList = ArrayList<MenuActionSheetItem>()
        // The id "gy" is what UniAppUtils.setUniAppEvent checks for in the menu click callback.
        customMenuActionSheetItemList.add(MenuActionSheetItem("关于", "gy"))
        val dcSDKInitConfig = DCSDKInitConfig.Builder()
            .setCapsule(true)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setEnableBackground(true)
            .setMenuActionSheetItems(customMenuActionSheetItemList)
            .build()
        // Initialization reports its result asynchronously; the callback only logs it, and nothing
        // waits for it to finish.
        DCUniMPSDK.getInstance().initialize(this, dcSDKInitConfig, object : DCUniMPSDK.IDCUNIMPPreInitCallback {
            override fun onInitFinished(isSuccess: Boolean) {
                Log.d("Uniapp", "onInitFinished----$isSuccess")
            }
        })
        val packageName = RuningAcitvityUtil.getAppName(baseContext)
        if (packageName.contains("io.dcloud.unimp")) {
        }
    }


}
