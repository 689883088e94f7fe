/*
 * Carries setping values from server to client. The handler then applies them to the local
 * player's connection handler on the client's work queue.
 */
package net.mcreator.setping.network;

import java.util.function.Supplier;

import net.mcreator.setping.api.IClientPlayNetHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SetPingPacket {
    private final int maxPing, minPing, rate;

    public SetPingPacket(int minPing, int maxPing, int rate) {
        this.maxPing = maxPing;
        this.minPing = minPing;
        this.rate = rate;
    }

    /**
     * Reads in the same order toBytes writes (max, min, rate), which differs from the other
     * constructor's parameter order.
     */
    public SetPingPacket(PacketBuffer buf) {
        this.maxPing = buf.readInt();
        this.minPing = buf.readInt();
        this.rate = buf.readInt();
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(maxPing);
        buf.writeInt(minPing);
        buf.writeInt(rate);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        // The work is enqueued on the client's thread, and it is skipped when field_71439_g is
        // null.
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g != null) {
                ((IClientPlayNetHandler) mc.field_71439_g.field_71174_a).setPing(this.rate, this.minPing, this.maxPing);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
