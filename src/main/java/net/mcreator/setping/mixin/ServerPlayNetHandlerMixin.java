/*
 * Adds fake latency and packet loss to packets the server sends to one player. The sendPacket hook
 * drops or queues outgoing packets, keeping their future listeners. Queued packets are only sent
 * when handleDelayTasks is called, so that method has to be polled regularly for delayed packets
 * to go out at all.
 */
package net.mcreator.setping.mixin;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.mcreator.setping.SetpingMod;
import net.mcreator.setping.api.DelayTask;
import net.mcreator.setping.api.IServerPlayNetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SKeepAlivePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerPlayNetHandler.class, priority = Integer.MAX_VALUE)
public class ServerPlayNetHandlerMixin implements IServerPlayNetHandler {
    private int minPing;
    private int maxPing;
    private int rate;
    private List<DelayTask> delayTasks;
    /**
     * Used both for the drop roll and for the random delay within minPing..maxPing.
     */
    private Random setping_rand = new Random();

    //注入实现setping命令
    @Inject(at = @At(value = "HEAD"), method = "sendPacket(Lnet/minecraft/network/IPacket;Lio/netty/util/concurrent/GenericFutureListener;)V", cancellable = true)
    private void sendPacket(IPacket<?> packetIn, GenericFutureListener<? extends Future<? super Void>> futureListeners, CallbackInfo ci) {
        // Keep-alive packets always pass through unchanged.
        if (packetIn instanceof SKeepAlivePacket) return;
        // A rate of 0 turns dropping off. Otherwise the packet is discarded with probability rate
        // / 100.
        if (this.rate != 0 && setping_rand.nextFloat() * 100 < rate) {
            ci.cancel();
            return;
        }
        if (this.minPing != 0 || this.maxPing != 0) {
            // The delay is minPing + random * (maxPing - minPing) ms from now. The listener is
            // stored so it is still attached when the packet is sent later.
            delayTasks.add(new DelayTask(System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(this.minPing + (long) (setping_rand.nextDouble() * (this.maxPing - this.minPing))), packetIn, futureListeners));
            ci.cancel();
        }

    }

    @Override
    public void setPing(int rate, int minPing, int maxPing) {
        this.minPing = minPing;
        this.maxPing = maxPing;
        this.rate = rate;
        // The queue is created once, and later setPing calls keep any packets already waiting.
        if (delayTasks == null) this.delayTasks = Collections.synchronizedList(new LinkedList<>());
        if (this.setping_rand == null) {
            this.setping_rand = new Random();
        }
    }

    @Override
    public void handleDelayTasks() {
        // Does nothing until setPing has created the queue.
        if (this.delayTasks != null) {
            NetworkManager manager = ((ServerPlayNetHandler) (Object) this).field_147371_a;
            while (!this.delayTasks.isEmpty()) {
                DelayTask task = this.delayTasks.get(0);
                // Stops at the first packet not yet due, which keeps sending in queue order.
                if (task.targetTime > System.nanoTime()) {
                    return;
                }
                if (SetpingMod.DEBUG.get())
                    SetpingMod.LOGGER.debug("server send:{} error:{}", task.packet.getClass().getSimpleName(), (System.nanoTime() - task.targetTime) / 1E6D);
                manager.func_201058_a(task.packet, task.listener);
                delayTasks.remove(0);
            }
        }
    }
}
