// Minecraft stand-in.
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;

/**
 * Carries no key; Minecraft's keep-alive packets hold a long key.
 */
public class CKeepAlivePacket extends IPacket<Object> {
}
