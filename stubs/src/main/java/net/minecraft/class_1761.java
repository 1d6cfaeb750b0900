// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab and the items it lists, with its
// Entries (class_7704).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    private final class_5321<class_1761> key;
    private final List<class_1935> displayItems = new ArrayList<>();

    public class_1761(class_5321<class_1761> key) {
        this.key = key;
    }

    public class_5321<class_1761> getKey() { return key; }
    public List<class_1935> getDisplayItems() { return displayItems; }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
