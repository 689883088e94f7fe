// Forge stand-in.
package net.minecraftforge.common;

import java.util.HashMap;

public class ForgeConfigSpec extends HashMap<String, ForgeConfigSpec.ConfigValue<?>> {
	public static class Builder extends ForgeConfigSpec {
		public <T> ConfigValue<T> define(String path, T defaultValue) {
			ConfigValue<T> value = new ConfigValue<>(defaultValue);
			put(path, value);
			return value;
		}

		public ForgeConfigSpec build() {
			return this;
		}
	}

	public static class ConfigValue<T> {
		private volatile T value;

		private ConfigValue(T value) {
			this.value = value;
		}

		@SuppressWarnings("unchecked")
		public void load(String text) {
			value = (T) (value instanceof Integer ? Integer.valueOf(text) : Boolean.valueOf(text));
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
