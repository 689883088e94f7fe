// Minecraft stand-in.
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;

public class CChatMessagePacket extends IPacket<Object> {
	/**
	 * Keeps the whole text; Minecraft cuts chat messages to 256 characters.
	 */
	public CChatMessagePacket(String message) {
		super(message);
	}

	public String func_149439_c() {
		return text;
	}
}
