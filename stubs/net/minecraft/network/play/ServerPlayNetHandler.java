// Minecraft stand-in.
package net.minecraft.network.play;

import io.netty.util.concurrent.GenericFutureListener;

import net.minecraft.network.*;

public class ServerPlayNetHandler {
	public final NetworkManager field_147371_a;

	public ServerPlayNetHandler(NetworkManager netManager) {
		this.field_147371_a = netManager;
	}

	public void sendPacket(IPacket<?> packet, GenericFutureListener listener) {
		field_147371_a.func_201058_a(packet, listener);
	}
}
