/*
 * Keeps six integers per player as a Forge capability: min_ping, max_ping and rate, plus a
 * C_-prefixed copy of each. A PlayerVariables is attached to every player entity and copied field
 * by field onto the new entity when a Clone event fires. syncPlayerVariables sends the values to
 * that player's client as channel message 1. On the client, handler copies the received values
 * into the local player's own capability.
 */
package net.mcreator.setping;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber
public class SetpingModVariables {
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("setping", "player_variables"), new PlayerVariables());
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// If the old entity has no capability, this falls back to a fresh instance, so the clone
		// then gets six zeros.
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> copy(original, clone));
	}

	private static void copy(PlayerVariables from, PlayerVariables to) {
		to.min_ping = from.min_ping;
		to.max_ping = from.max_ping;
		to.rate = from.rate;
		to.C_min_ping = from.C_min_ping;
		to.C_max_ping = from.C_max_ping;
		to.C_rate = from.C_rate;
	}

	public static class PlayerVariables implements ICapabilityProvider {
		public int min_ping;
		public int max_ping;
		public int rate;
		public int C_min_ping;
		public int C_max_ping;
		public int C_rate;

		public PlayerVariables() {
		}

		/**
		 * Reads the six ints in the order toBytes writes them, 24 bytes in all; changing one order
		 * without the other swaps values.
		 */
		public PlayerVariables(PacketBuffer buf) {
			min_ping = buf.readInt();
			max_ping = buf.readInt();
			rate = buf.readInt();
			C_min_ping = buf.readInt();
			C_max_ping = buf.readInt();
			C_rate = buf.readInt();
		}

		public void toBytes(PacketBuffer buf) {
			buf.writeInt(min_ping);
			buf.writeInt(max_ping);
			buf.writeInt(rate);
			buf.writeInt(C_min_ping);
			buf.writeInt(C_max_ping);
			buf.writeInt(C_rate);
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
		}

		/**
		 * Client-side entities are skipped, since PacketDistributor.PLAYER needs a
		 * ServerPlayerEntity as its target.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				SetpingMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), this);
		}

		public void handler(Supplier<NetworkEvent.Context> ctx) {
			// The copy is queued to run on the client's main thread rather than on the network
			// thread that decoded this message.
			ctx.get().enqueueWork(() -> {
				Minecraft mc = Minecraft.func_71410_x();
				// With no local player yet, the received values are dropped.
				if (mc.field_71439_g != null)
					mc.field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> copy(this, variables));
			});
			// The message is marked handled at once, before the queued copy runs.
			ctx.get().setPacketHandled(true);
		}
	}

	public static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			return null;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT nbt) {
		}
	}
}
