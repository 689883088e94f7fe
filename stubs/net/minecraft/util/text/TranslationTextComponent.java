// Minecraft stand-in.
package net.minecraft.util.text;

import java.util.*;

public class TranslationTextComponent {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final String key;
	private final Object[] args;

	public TranslationTextComponent(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	@Override
	public String toString() {
		return String.format(LANGUAGE.getOrDefault(key, key), args);
	}
}
