// Forge stand-in.
package net.minecraftforge.fml.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, Function<Object, Runnable>> messages = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	/**
	 * The index is ignored, unlike Forge, which writes it as the packet discriminator.
	 */
	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		NetworkEvent.Context context = new NetworkEvent.Context();
		messages.put(type, message -> {
			PacketBuffer buffer = new PacketBuffer();
			encoder.accept(type.cast(message), buffer);
			return () -> handler.accept(decoder.apply(buffer), () -> context);
		});
	}

	public <M> void send(Consumer<IPacket<?>> target, M message) {
		target.accept(new SCustomPayloadPlayPacket(name, messages.get(message.getClass()).apply(message)));
	}

	private static class SCustomPayloadPlayPacket extends IPacket<Object> {
		private final Runnable read;

		SCustomPayloadPlayPacket(ResourceLocation channel, Runnable read) {
			super(channel.toString());
			this.read = read;
		}

		@Override
		public void arrive() {
			read.run();
		}
	}
}
