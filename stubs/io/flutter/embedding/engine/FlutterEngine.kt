// Stand-in for the Flutter engine: it holds the messenger between the host and Dart.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

/**
 * It takes no Context, unlike Flutter's engine, whose constructors all require one.
 */
class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }
}
