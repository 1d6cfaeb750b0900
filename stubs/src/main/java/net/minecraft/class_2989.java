// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): holds the one vanilla
// advancement the mod checks, minecraft:story/mine_diamond.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_161> advancements = new HashMap<>();

    public class_2989() {
        class_2960 id = new class_2960("minecraft", "story/mine_diamond");
        advancements.put(id, new class_161(id, List.of("diamond")));
    }

    public class_161 method_12896(class_2960 id) { return advancements.get(id); }
}
