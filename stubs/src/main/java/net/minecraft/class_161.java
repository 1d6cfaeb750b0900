// Stand-in for Minecraft's Advancement (class_161): an id and the criteria it needs.
package net.minecraft;

import java.util.List;

public class class_161 {
    private final class_2960 id;
    private final List<String> criteria;

    public class_161(class_2960 id, List<String> criteria) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
    }

    public class_2960 getId() { return id; }
    public List<String> getCriteria() { return criteria; }
}
