/*
 * Sets up the mod when constructed: a network channel with two message types, the per-player
 * variables capability and a COMMON config of min_ping, max_ping and debug. Each tick event of a
 * server-side player then casts that player's connection handler to IServerPlayNetHandler and
 * calls handleDelayTasks on it.
 */
package net.mcreator.setping;

import net.mcreator.setping.api.IServerPlayNetHandler;
import net.mcreator.setping.network.SetPingPacket;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("setping")
@Mod.EventBusSubscriber
public class SetpingMod {
	public static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Both acceptance predicates match only "1", so the other side must report version "1" for
	 * this channel.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("setping", "setping"), () -> "1", "1"::equals, "1"::equals);
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec.ConfigValue<Integer> MIN_PING = BUILDER.define("min_ping", 0);
	public static final ForgeConfigSpec.ConfigValue<Integer> MAX_PING = BUILDER.define("max_ping", 5000);
	public static final ForgeConfigSpec.ConfigValue<Boolean> DEBUG = BUILDER.define("debug", false);

	public SetpingMod() {
		// Discriminators 0 and 1 select the codec on receipt, so both sides must register the same
		// classes under the same numbers.
		PACKET_HANDLER.registerMessage(0, SetPingPacket.class, SetPingPacket::toBytes, SetPingPacket::new, SetPingPacket::handler);
		PACKET_HANDLER.registerMessage(1, SetpingModVariables.PlayerVariables.class, SetpingModVariables.PlayerVariables::toBytes, SetpingModVariables.PlayerVariables::new, SetpingModVariables.PlayerVariables::handler);
		// Fills SetpingModVariables.PLAYER_VARIABLES_CAPABILITY through its @CapabilityInject;
		// before this call that field is null.
		CapabilityManager.INSTANCE.register(SetpingModVariables.PlayerVariables.class, new SetpingModVariables.PlayerVariablesStorage(), SetpingModVariables.PlayerVariables::new);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BUILDER.build());
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Client-side players raise this event too, and the check limits the cast to server
		// connections.
		if (event.player instanceof ServerPlayerEntity) {
			((IServerPlayNetHandler) ((ServerPlayerEntity) event.player).field_71135_a).handleDelayTasks();
		}
	}
}
