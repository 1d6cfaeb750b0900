package com.pritavo.tuo.raid;

import com.pritavo.tuo.TuoMod;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AbyssalRaidNetworking {

    public static final class_2960 RIFT_STATE_PACKET = TuoMod.id("rift_state");

    public static void register() {
        // No server-side packet handling needed — we only send to client.
    }

    /**
     * Send current rift state to a player.
     *
     * @param riftX      Rift center X
     * @param riftY      Rift center Y
     * @param riftZ      Rift center Z
     * @param intensity  rift intensity
     * @param stateOrdinal AbyssalRaid.State ordinal
     */
    public static void sendRiftState(class_3222 player,
                                     double riftX, double riftY, double riftZ,
                                     float intensity, int stateOrdinal) {
        // Write order is the wire format: three doubles, one float, then one byte. Any reader must
        // read them in this order.
        class_2540 buf = PacketByteBufs.create();
        buf.writeDouble(riftX);
        buf.writeDouble(riftY);
        buf.writeDouble(riftZ);
        buf.writeFloat(intensity);
        // Only the low 8 bits are sent, so ordinals above 255 would wrap. State has 7 values.
        buf.writeByte(stateOrdinal);

        ServerPlayNetworking.send(player, RIFT_STATE_PACKET, buf);
    }

    /**
     * Sends all zeros. Ordinal 0 equals RIFT_BUILDING, so the state byte alone cannot tell a clear
     * apart from a building update.
     */
    public static void sendRiftClear(class_3222 player) {
        sendRiftState(player, 0, 0, 0, 0f, 0);
    }
}
