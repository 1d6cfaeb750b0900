// Stand-in for Minecraft's Biome (class_1959): the placed features it lists.
package net.minecraft;

import java.util.List;

public class class_1959 {
    private final List<class_2960> features;

    public class_1959(List<class_2960> features) {
        this.features = List.copyOf(features);
    }

    public List<class_2960> getFeatures() { return features; }
}
