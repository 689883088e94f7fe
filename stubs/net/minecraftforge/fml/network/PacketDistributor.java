// Forge stand-in.
package net.minecraftforge.fml.network;

import java.util.function.*;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public class PacketDistributor {
	public static final PacketDistributor PLAYER = new PacketDistributor();

	public Consumer<IPacket<?>> with(Supplier<ServerPlayerEntity> player) {
		return packet -> player.get().field_71135_a.sendPacket(packet, null);
	}
}
