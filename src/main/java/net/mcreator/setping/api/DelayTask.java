package net.mcreator.setping.api;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.annotation.Nullable;

import net.minecraft.network.IPacket;

/**
 * Pairs a packet with the time it may be sent, plus an optional listener carried along with it.
 */
public class DelayTask {

	public final long targetTime;
	public final IPacket<?> packet;
	@Nullable
	public final GenericFutureListener<? extends Future<? super Void>> p_201058_2_;

	public DelayTask(long targetTime, IPacket<?> packet) {
		this.targetTime = targetTime;
		this.packet = packet;
		// No listener given, so the field is null.
		this.p_201058_2_ = null;
	}

	public DelayTask(long targetTime, IPacket<?> packet, @Nullable GenericFutureListener<? extends Future<? super Void>> val) {
		this.targetTime = targetTime;
		this.packet = packet;
		this.p_201058_2_ = val;
	}

}
