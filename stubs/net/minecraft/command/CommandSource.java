// Minecraft stand-in.
package net.minecraft.command;

import java.util.function.Consumer;

import net.minecraft.entity.Entity;

public class CommandSource {
	private final Entity entity;
	private final int level;
	public final Consumer<Object> output;

	public CommandSource(Entity entity, int level, Consumer<Object> output) {
		this.entity = entity;
		this.level = level;
		this.output = output;
	}

	public boolean func_197034_c(int level) {
		return this.level >= level;
	}

	public Entity func_197022_f() {
		return entity;
	}

	public void func_197021_a(Object message) {
		output.accept(message);
	}

	/**
	 * Ignores allowLogging; Minecraft can also relay such feedback to operators.
	 */
	public void func_197030_a(Object message, boolean allowLogging) {
		output.accept(message);
	}
}
