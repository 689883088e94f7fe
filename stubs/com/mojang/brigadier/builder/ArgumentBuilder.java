// Brigadier stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.*;
import java.util.function.*;

public class ArgumentBuilder<S> {
	private final String name;
	private final Function<String, ?> type;
	private final List<ArgumentBuilder<S>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private ToIntFunction<CommandContext<S>> command;

	public ArgumentBuilder(String name, Function<String, ?> type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	/**
	 * Takes the first allowed child that is an argument or an equal literal, and a bad argument
	 * aborts the command; Brigadier prefers a matching literal over arguments.
	 */
	public ArgumentBuilder<S> next(String token, CommandContext<S> context) {
		for (ArgumentBuilder<S> child : children)
			if (child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(token))) {
				if (child.type != null)
					context.put(child.name, child.type.apply(token));
				return child;
			}
		throw new IllegalArgumentException("Unknown or incomplete command");
	}

	public int run(CommandContext<S> context) {
		if (command == null)
			throw new IllegalArgumentException("Unknown or incomplete command");
		return command.applyAsInt(context);
	}
}
