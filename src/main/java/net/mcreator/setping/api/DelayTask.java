/*
 * Immutable holder pairing a packet with a long target time and an optional Netty future listener.
 */
package net.mcreator.setping.api;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.annotation.Nullable;

import net.minecraft.network.IPacket;

public class DelayTask {

	public final long targetTime;
	public final IPacket<?> packet;
	@Nullable
	public final GenericFutureListener<? extends Future<? super Void>> listener;

	/**
	 * This form leaves listener null, so any code reading listener has to handle null.
	 */
	public DelayTask(long targetTime, IPacket<?> packet) {
		this.targetTime = targetTime;
		this.packet = packet;
		this.listener = null;
	}

	public DelayTask(long targetTime, IPacket<?> packet, @Nullable GenericFutureListener<? extends Future<? super Void>> listener) {
		this.targetTime = targetTime;
		this.packet = packet;
		this.listener = listener;
	}

}
