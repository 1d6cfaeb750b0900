// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): keeps every packet sent to its
// player; custom payloads also go to the connected client, when there is one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_3244 {
    public final class_3222 player;
    private final List<class_2596<?>> sentPackets = new ArrayList<>();
    private Consumer<class_2596<?>> client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596<?> packet) {
        sentPackets.add(packet);
        if (client != null) client.accept(packet);
    }

    public List<class_2596<?>> getSentPackets() { return sentPackets; }

    /** Connects the client side that receives what this handler sends. */
    public void setClient(Consumer<class_2596<?>> client) { this.client = client; }
}
