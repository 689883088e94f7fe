// Minecraft stand-in.
package net.minecraft.network;

public abstract class IPacket<T> {
	public final long made = System.nanoTime();
	protected final String text;

	protected IPacket(String text) {
		this.text = text;
	}

	protected IPacket() {
		this("");
	}

	public void arrive() {
	}

	@Override
	public String toString() {
		return (getClass().getSimpleName() + " " + text).trim();
	}
}
