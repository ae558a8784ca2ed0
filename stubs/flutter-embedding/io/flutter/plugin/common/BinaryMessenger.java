// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (not served by Maven Central). With no
// Dart side, messages stay in the process as objects: a message sent on a channel goes to the handler registered for
// that channel name, and its reply comes back to the sender.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
