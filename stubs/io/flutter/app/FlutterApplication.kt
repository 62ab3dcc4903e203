// Stand-in for the Flutter engine: the application class that a Flutter app extends.
package io.flutter.app

import android.app.Application

/**
 * This is empty, unlike Flutter's FlutterApplication, which starts its loader in onCreate.
 */
open class FlutterApplication : Application()
