// Stand-in for the game's FriendlyByteBuf: the bytes a packet's encoder writes and its decoder reads back.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 1024 bytes; the game's buffer grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }
}
