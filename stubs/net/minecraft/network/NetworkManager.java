// Minecraft stand-in.
package net.minecraft.network;

import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.ImmediateEventExecutor;

import java.util.function.Consumer;

public class NetworkManager {
	private final String direction;
	private final Consumer<IPacket<?>> otherSide;
	private volatile boolean open = true;

	public NetworkManager(String direction, Consumer<IPacket<?>> otherSide) {
		this.direction = direction;
		this.otherSide = otherSide;
	}

	public boolean func_150724_d() {
		return open;
	}

	public void close() {
		open = false;
	}

	public void func_179290_a(IPacket<?> packet) {
		func_201058_a(packet, null);
	}

	@SuppressWarnings("unchecked")
	public void func_201058_a(IPacket<?> packet, GenericFutureListener listener) {
		if (!open)
			return;
		System.out.println(direction + ": " + packet + " (" + (System.nanoTime() - packet.made) / 1000000 + " ms)");
		// Delivers synchronously and succeeds at once, whereas Netty sends asynchronously.
		otherSide.accept(packet);
		try {
			if (listener != null)
				listener.operationComplete(ImmediateEventExecutor.INSTANCE.newSucceededFuture(null));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
