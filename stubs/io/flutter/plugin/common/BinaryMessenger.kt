// Stand-in for the Flutter engine: the messenger keeps each channel's handler, and plays the
// Dart side of the method and event channels.
package io.flutter.plugin.common

/**
 * This is a class, not an interface as in Flutter: messages pass as plain objects on the caller's
 * thread, with no codec.
 */
class BinaryMessenger {
    private val handlers = HashMap<String, Any>()

    internal fun setHandler(channel: String, handler: Any?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Dart's invokeMethod; a channel with no handler answers not implemented. */
    fun invokeMethod(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) {
        val handler = handlers[channel] as? MethodChannel.MethodCallHandler
        if (handler == null) result.notImplemented() else handler.onMethodCall(MethodCall(method, arguments), result)
    }

    /** Dart's receiveBroadcastStream().listen. */
    fun listen(channel: String, arguments: Any?, events: EventChannel.EventSink) {
        (handlers[channel] as EventChannel.StreamHandler).onListen(arguments, events)
    }

    /** Dart cancels its subscription. */
    fun cancel(channel: String, arguments: Any?) {
        (handlers[channel] as EventChannel.StreamHandler).onCancel(arguments)
    }
}
