/*
 * Builds the /setping command tree and pushes stored ping settings back out when a player joins.
 * The player's capability holds two value sets. The server branch passes rate, min and max to the
 * player's field_71135_a handler through IServerPlayNetHandler and stores them in min_ping,
 * max_ping and rate. The client branch sends them to that player in a SetPingPacket and stores
 * them in the C_-prefixed fields. The get branch prints both sets, and the join handler reapplies
 * both from the capability.
 */
package net.mcreator.setping.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.setping.SetpingMod;
import net.mcreator.setping.SetpingModVariables;
import net.mcreator.setping.api.IServerPlayNetHandler;
import net.mcreator.setping.network.SetPingPacket;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber
public class SetPingCommand {

	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// The root needs func_197034_c(2). Client, server and get are siblings under it despite
		// the indentation, and client and server each need level 3 on top of that.
		event.getDispatcher().register(LiteralArgumentBuilder.<CommandSource>literal("setping")
				.requires(s -> s.func_197034_c(2))
				.then(Commands.func_197057_a("client")
						.requires(s -> s.func_197034_c(3))
						.then(Commands.func_197056_a("rate", IntegerArgumentType.integer(0, 100))
								.then(Commands.func_197056_a("min_ping", IntegerArgumentType.integer(SetpingMod.MIN_PING.get(), SetpingMod.MAX_PING.get()))
										.then(Commands.func_197056_a("max_ping", IntegerArgumentType.integer(SetpingMod.MIN_PING.get(), SetpingMod.MAX_PING.get()))
												.executes(context -> {
													// Without an explicit player the source's own entity
													// is the target; if it is absent or not a
													// ServerPlayerEntity, setping.missing.player is sent
													// and 0 is returned.
													if (context.getSource().func_197022_f() instanceof ServerPlayerEntity) {
														return clientSetPing(context, (ServerPlayerEntity) context.getSource().func_197022_f());
													}
													context.getSource().func_197021_a(new TranslationTextComponent("setping.missing.player"));
													return 0;
												})
												.then(Commands.func_197056_a("player", EntityArgument.func_197096_c()).requires(s -> s.func_197034_c(4))
														.executes(context -> {
															return clientSetPing(context, EntityArgument.func_197089_d(context, "player"));
														}))))))
						.then(Commands.func_197057_a("server")
								.requires(s -> s.func_197034_c(3))
								.then(Commands.func_197056_a("rate", IntegerArgumentType.integer(0, 100))
										.then(Commands.func_197056_a("min_ping", IntegerArgumentType.integer(SetpingMod.MIN_PING.get(), SetpingMod.MAX_PING.get()))
												.then(Commands.func_197056_a("max_ping", IntegerArgumentType.integer(SetpingMod.MIN_PING.get(), SetpingMod.MAX_PING.get()))
														.executes(context -> {
															if (context.getSource().func_197022_f() instanceof ServerPlayerEntity) {
																return setPing(context, (ServerPlayerEntity) context.getSource().func_197022_f());
															}
															context.getSource().func_197021_a(new TranslationTextComponent("setping.missing.player"));
															return 0;
														})
														.then(Commands.func_197056_a("player", EntityArgument.func_197096_c()).requires(s -> s.func_197034_c(4))
																.executes(context -> {
																	return setPing(context, EntityArgument.func_197089_d(context, "player"));
																}))))))
						.then(Commands.func_197057_a("get").executes(context -> {
							if (context.getSource().func_197022_f() instanceof ServerPlayerEntity) {
								return getPing(context, (ServerPlayerEntity) context.getSource().func_197022_f());
							}
							context.getSource().func_197021_a(new TranslationTextComponent("setping.missing.player"));
							return 0;
						}).then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
								.executes(context -> {
									return getPing(context, EntityArgument.func_197089_d(context, "player"));
								}))));
	}

	/**
	 * Applies the server-side values: the handler gets them first, then each of the three
	 * capability fields is written and synced.
	 */
	private static int setPing(CommandContext<CommandSource> context, ServerPlayerEntity player) {
		CommandSource source = context.getSource();
		int min = IntegerArgumentType.getInteger(context, "min_ping");
		int max = IntegerArgumentType.getInteger(context, "max_ping");
		// Equal bounds pass; for example, min 100 with max 50 only sends wrong.val and changes
		// nothing.
		if (max < min) {
			source.func_197021_a(new TranslationTextComponent("wrong.val"));
		} else {
			((IServerPlayNetHandler) player.field_71135_a).setPing(IntegerArgumentType.getInteger(context, "rate"), min, max);
			// Each field uses its own capability lookup and sync, so one successful call syncs
			// three times. If the capability is absent, the handler keeps the new values but
			// nothing is stored for the next join.
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.min_ping = min;
				capability.syncPlayerVariables(player);
			});
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.max_ping = max;
				capability.syncPlayerVariables(player);
			});
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.rate = IntegerArgumentType.getInteger(context, "rate");
				capability.syncPlayerVariables(player);
			});
			source.func_197030_a(new TranslationTextComponent("setping.complete"), false);
		}
		// Returns 0 on success and on rejection alike.
		return 0;
	}

	/**
	 * Same checks as setPing, but the values go to the player in a packet and into the C_ fields
	 * instead of the handler.
	 */
	private static int clientSetPing(CommandContext<CommandSource> context, ServerPlayerEntity player) {
		CommandSource source = context.getSource();
		int min = IntegerArgumentType.getInteger(context, "min_ping");
		int max = IntegerArgumentType.getInteger(context, "max_ping");
		if (max < min) {
			source.func_197021_a(new TranslationTextComponent("wrong.val"));
		} else {
			// SetPingPacket takes min, max, rate, whereas the handler's setPing takes rate, min,
			// max.
			SetpingMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SetPingPacket(min, max, IntegerArgumentType.getInteger(context, "rate")));
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.C_min_ping = min;
				capability.syncPlayerVariables(player);
			});
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.C_max_ping = max;
				capability.syncPlayerVariables(player);
			});
			player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.C_rate = IntegerArgumentType.getInteger(context, "rate");
				capability.syncPlayerVariables(player);
			});
			source.func_197030_a(new TranslationTextComponent("setping.complete"), false);
		}
		return 0;
	}

	/**
	 * Prints the target's stored values without changing anything.
	 */
	private static int getPing(CommandContext<CommandSource> context, ServerPlayerEntity player) {
		CommandSource source = context.getSource();
		// Without the capability a fresh PlayerVariables is used, so its default values are shown.
		SetpingModVariables.PlayerVariables variables = player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SetpingModVariables.PlayerVariables());
		// Messages 1 to 3 carry the client set and 4 to 6 the server set.
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg1", variables.C_min_ping), false);
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg2", variables.C_max_ping), false);
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg3", variables.C_rate), false);
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg4", variables.min_ping), false);
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg5", variables.max_ping), false);
		source.func_197030_a(new TranslationTextComponent("setping.getping.msg6", variables.rate), false);
		return 0;
	}

	/**
	 * Fires for every entity joining a world, so non-players are filtered out first.
	 */
	@SubscribeEvent
	public static void onPlayerJoinWorld(EntityJoinWorldEvent event) {
		if (event.getEntity() instanceof PlayerEntity) {
			PlayerEntity player = (PlayerEntity) event.getEntity();
			// Settings are reapplied only when the world's field_72995_K flag is false; the player
			// is then cast to ServerPlayerEntity to reach field_71135_a.
			if (!event.getWorld().field_72995_K) {
				SetpingModVariables.PlayerVariables variables = player.getCapability(SetpingModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SetpingModVariables.PlayerVariables());
				((IServerPlayNetHandler) ((ServerPlayerEntity) player).field_71135_a).setPing(variables.rate, variables.min_ping, variables.max_ping);
				// Client values go out in the packet's min, max, rate order, as in clientSetPing.
				SetpingMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SetPingPacket(variables.C_min_ping, variables.C_max_ping, variables.C_rate));
			}
		}
	}

}
