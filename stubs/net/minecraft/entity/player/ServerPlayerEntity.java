// Minecraft stand-in.
package net.minecraft.entity.player;

import net.minecraft.network.play.ServerPlayNetHandler;

public class ServerPlayerEntity extends PlayerEntity {
	public final String name = "Dev";
	public final ServerPlayNetHandler field_71135_a;

	public ServerPlayerEntity(ServerPlayNetHandler connection) {
		this.field_71135_a = connection;
	}
}
