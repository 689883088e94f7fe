// Minecraft stand-in.
package net.minecraft.command;

import com.mojang.brigadier.builder.*;

import java.util.function.Function;

public class Commands {
	public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	/**
	 * Takes a parse function; Minecraft takes an ArgumentType.
	 */
	public static ArgumentBuilder<CommandSource> func_197056_a(String name, Function<String, ?> type) {
		return new ArgumentBuilder<>(name, type);
	}
}
