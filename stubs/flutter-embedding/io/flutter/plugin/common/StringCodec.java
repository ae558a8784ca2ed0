// Stand-in for the Flutter embedding's io.flutter.plugin.common.StringCodec (not served by Maven Central): UTF-8 text.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(String message) {
        // Wraps a heap buffer; Flutter's codec copies the bytes into a direct buffer.
        return message == null ? null : ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
