// Forge stand-in.
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;

public class TickEvent {
	/**
	 * Lacks Forge's phase and side fields.
	 */
	public static class PlayerTickEvent {
		public final PlayerEntity player;

		public PlayerTickEvent(PlayerEntity player) {
			this.player = player;
		}
	}
}
