// Stand-in for Fabric API's ResourceManagerHelper: resource reload listeners per resource type.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3264;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
    private final Set<class_2960> ids = new HashSet<>();

    private ResourceManagerHelper() {}

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /** A second listener with an id already registered is ignored with a warning. */
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // The warning goes to standard error here, not to Fabric's logger.
        if (ids.add(listener.getFabricId())) listeners.add(listener);
        else System.err.println("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
    }

    public List<IdentifiableResourceReloadListener> getListeners() { return Collections.unmodifiableList(listeners); }
}
