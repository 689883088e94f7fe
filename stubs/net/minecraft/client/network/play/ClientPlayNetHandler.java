// Minecraft stand-in.
package net.minecraft.client.network.play;

import net.minecraft.network.*;

public class ClientPlayNetHandler {
	private final NetworkManager netManager;

	public ClientPlayNetHandler(NetworkManager netManager) {
		this.netManager = netManager;
	}

	public NetworkManager func_147298_b() {
		return netManager;
	}

	public void sendPacket(IPacket<?> packet) {
		netManager.func_179290_a(packet);
	}
}
