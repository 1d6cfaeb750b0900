// Stand-in for Minecraft's MinecraftClient (class_310): the client's world, player, resources and queued tasks.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    private final class_3300 resourceManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_3300 method_1478() { return resourceManager; }

    /** Queues the task for the client thread; runTasks runs it. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs every queued task in order, as the client does at the start of a tick. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Runs every registered client resource reload listener with this client's resources. */
    public void reloadResources() {
        for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).getListeners()) {
            if (listener instanceof class_4013 reloader) reloader.method_14491(resourceManager);
        }
    }
}
