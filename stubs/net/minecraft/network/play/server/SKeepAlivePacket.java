// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

/**
 * Carries no key; Minecraft's keep-alive packets hold a long key.
 */
public class SKeepAlivePacket extends IPacket<Object> {
}
