// Stand-in for Minecraft's AdvancementProgress (class_167): done once every criterion is obtained.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final List<String> criteria;
    private final Set<String> obtained = new HashSet<>();

    public class_167(List<String> criteria) {
        this.criteria = criteria;
    }

    public boolean obtain(String criterion) { return criteria.contains(criterion) && obtained.add(criterion); }
    public boolean method_740() { return obtained.containsAll(criteria); }
}
