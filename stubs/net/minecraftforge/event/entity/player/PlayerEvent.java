// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;

public class PlayerEvent {
	/**
	 * No isWasDeath, which Forge's Clone has.
	 */
	public static class Clone {
		private final PlayerEntity player;
		private final PlayerEntity original;

		public Clone(PlayerEntity player, PlayerEntity original) {
			this.player = player;
			this.original = original;
		}

		public PlayerEntity getPlayer() {
			return player;
		}

		public PlayerEntity getOriginal() {
			return original;
		}
	}
}
