// Stand-in for Minecraft's PacketByteBuf (class_2540): a packet's bytes, kept in a Netty buffer;
// only the reads and writes the mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** A view of the same bytes with its own read position. */
    public class_2540 duplicate() { return new class_2540(parent.duplicate()); }

    public class_2540 writeDouble(double value) { parent.writeDouble(value); return this; }
    public class_2540 writeFloat(float value) { parent.writeFloat(value); return this; }
    public class_2540 writeByte(int value) { parent.writeByte(value); return this; }

    public double readDouble() { return parent.readDouble(); }
    public float readFloat() { return parent.readFloat(); }
    public byte readByte() { return parent.readByte(); }
    public int readableBytes() { return parent.readableBytes(); }
}
