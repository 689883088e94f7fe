// Forge stand-in.
package net.minecraftforge.fml;

import java.io.*;
import java.util.Scanner;

import host.Host;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	public static ModLoadingContext get() {
		return new ModLoadingContext();
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		// Loads now and skips a missing file; Forge writes one with defaults.
		try (Scanner lines = new Scanner(new File("config", Host.modId + "-" + type.name().toLowerCase() + ".toml"))) {
			while (lines.hasNextLine()) {
				String[] pair = lines.nextLine().split("=");
				if (spec.containsKey(pair[0].trim()))
					spec.get(pair[0].trim()).load(pair[1].trim());
			}
		} catch (FileNotFoundException e) {
		}
	}
}
