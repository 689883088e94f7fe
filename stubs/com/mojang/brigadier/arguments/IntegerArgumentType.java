// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public class IntegerArgumentType {
	/**
	 * Returns a parsing function here; Brigadier returns an IntegerArgumentType.
	 */
	public static Function<String, Integer> integer(int min, int max) {
		return token -> {
			int value = Integer.parseInt(token);
			if (value < min || value > max)
				throw new IllegalArgumentException("Integer must be from " + min + " to " + max + ", found " + value);
			return value;
		};
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}
}
