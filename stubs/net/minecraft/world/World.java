// Minecraft stand-in.
package net.minecraft.world;

public class World {
	public boolean field_72995_K;
}
