// Stand-in for the Flutter embedding's io.flutter.plugin.common.BasicMessageChannel (not served by Maven Central):
// messages go through the codec to the messenger's handler for this channel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        ByteBuffer encoded = codec.encodeMessage(message);
        messenger.send(name, encoded == null ? null : encoded.asReadOnlyBuffer(), null);
    }
}
