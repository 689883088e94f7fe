// Minecraft stand-in.
package net.minecraft.command.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

import host.Host;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument {
	public static Function<String, ServerPlayerEntity> func_197096_c() {
		// Only the one player's exact name resolves; Minecraft also accepts selectors such as @s.
		return name -> {
			if (!Host.player.name.equals(name))
				throw new IllegalArgumentException("No player was found");
			return Host.player;
		};
	}

	public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) {
		return context.getArgument(name, ServerPlayerEntity.class);
	}
}
