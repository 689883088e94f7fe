/*
 * Adds fake latency and packet loss to packets the client sends to the server. The sendPacket hook
 * runs first on every outgoing packet and either lets it through, drops it, or cancels it and
 * queues it as a DelayTask with a due time. A background thread, started by the first setPing
 * call, sends each queued packet through the NetworkManager once its time has passed. The three
 * settings and the queue are shared between the game thread and that worker thread.
 */
package net.mcreator.setping.mixin;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.mcreator.setping.SetpingMod;
import net.mcreator.setping.api.DelayTask;
import net.mcreator.setping.api.IClientPlayNetHandler;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.CChatMessagePacket;
import net.minecraft.network.play.client.CKeepAlivePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPlayNetHandler.class, priority = Integer.MIN_VALUE)
public abstract class ClientPlayNetHandlerMixin implements IClientPlayNetHandler {
    /**
     * Delay bounds in milliseconds. When both are 0, packets go out with no added delay.
     */
    private int minPing;
    private int maxPing;
    /**
     * Drop chance as a percentage compared against nextFloat() * 100, so a rate of 25 drops about
     * a quarter of packets.
     */
    private int rate;
    private Thread pingThread;
    private List<DelayTask> delayTasks;
    private Random setping_rand = new Random();

    @Inject(at = @At(value = "HEAD"), method = "sendPacket", cancellable = true)
    private void sendPacket(IPacket<?> packetIn, CallbackInfo ci) {
        // Keep-alive packets are never dropped or delayed.
        if (packetIn instanceof CKeepAlivePacket) return;
        // Chat packets whose func_149439_c() text starts with "/setping" are exempt, so the
        // command can still reach the server under heavy loss.
        if ((packetIn instanceof CChatMessagePacket) && ((CChatMessagePacket) packetIn).func_149439_c().startsWith("/setping")) return;
        if (this.rate != 0 && setping_rand.nextFloat() * 100 < rate) {
            ci.cancel();
            return;
        }
        if (this.minPing != 0 || this.maxPing != 0) {
            // The delay is minPing plus a random fraction of the range. For example, min 50 and
            // max 150 with nextDouble() 0.3 gives 50 + 30 = 80 ms after now.
            delayTasks.add(new DelayTask(System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(this.minPing + (long) (setping_rand.nextDouble() * (this.maxPing - this.minPing))), packetIn));
            ci.cancel();
        }
    }

    //设置网络延迟
    @Override
    public void setPing(int rate, int minPing, int maxPing) {
        this.rate = rate;
        this.minPing = minPing;
        this.maxPing = maxPing;
        // The queue is created together with the thread, so no task is queued before the first
        // setPing call.
        if (this.pingThread == null) {
            this.pingThread = new Thread(this::handle);
            this.pingThread.setPriority(6);
            delayTasks = Collections.synchronizedList(new LinkedList<>());
            this.pingThread.start();
        }
        if (this.setping_rand == null) {
            this.setping_rand = new Random();
        }
    }

    private void handle() {
        if (SetpingMod.DEBUG.get()) SetpingMod.LOGGER.debug("Client Start!");
        // The worker takes the NetworkManager of this same handler.
        NetworkManager manager = ((ClientPlayNetHandler) (Object) this).func_147298_b();
        while (true) {
            // Once func_150724_d() returns false, the worker clears pingThread and the queue, so a
            // later setPing call starts a fresh thread.
            if (!manager.func_150724_d()) {
                if (SetpingMod.DEBUG.get()) SetpingMod.LOGGER.debug("Client Exit!");
                this.pingThread = null;
                delayTasks.clear();
                return;
            }
            while (!this.delayTasks.isEmpty()) {
                DelayTask task = this.delayTasks.get(0);
                // Only the head is checked, so packets leave in the order they were queued. A
                // later packet with a shorter delay waits behind the head.
                if (task.targetTime > System.nanoTime()) break;
                manager.func_179290_a(task.packet);
                if (SetpingMod.DEBUG.get())
                    SetpingMod.LOGGER.debug("client send:{} error:{}", task.packet.getClass().getSimpleName(), (System.nanoTime() - task.targetTime) / 1E6D);
                delayTasks.remove(0);
            }
        }
    }
}
