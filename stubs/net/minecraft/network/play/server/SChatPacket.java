// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SChatPacket extends IPacket<Object> {
	public SChatPacket(Object text) {
		super(text.toString());
	}
}
