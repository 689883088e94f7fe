// Minecraft stand-in.
package net.minecraft.network;

import io.netty.buffer.*;

public class PacketBuffer extends UnpooledHeapByteBuf {
	public PacketBuffer() {
		super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
	}
}
