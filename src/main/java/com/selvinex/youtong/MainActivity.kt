/*
 * Flutter host activity that installs the uni mini-program callbacks when it is created and
 * attaches both channel bridges to its engine.
 */
package com.selvinex.youtong

import android.os.Bundle
import android.util.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; UniAppUtils keeps only the application context, not this
        // activity.
        initSet()
    }

    private fun initSet(){
        UniAppUtils.getInstance(this).setUniAppEvent()
    }
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        Log.d("MainActivity","configureFlutterEngine")
        // The default setup runs first, then the two channels are registered on the same engine.
        super.configureFlutterEngine(flutterEngine)

        FlutterCallAct.registerWith(this,flutterEngine)
        ActivityCallFlutter.registerWith(this, flutterEngine)
        Log.d("MainActivity","configureFlutterEngine ------")
    }

}
