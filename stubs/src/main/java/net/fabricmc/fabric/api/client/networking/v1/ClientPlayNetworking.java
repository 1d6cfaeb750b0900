// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers by channel; the host hands
// each mod payload the client gets to the receiver of its channel.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler getGlobalReceiver(class_2960 channel) { return RECEIVERS.get(channel); }

    /** Hands a received payload to its channel's receiver; false when none listens. */
    public static boolean receive(class_310 client, class_634 handler, class_2658 packet, PacketSender responseSender) {
        PlayChannelHandler receiver = RECEIVERS.get(packet.channel());
        if (receiver == null) return false;
        receiver.receive(client, handler, packet.data().duplicate(), responseSender);
        return true;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
