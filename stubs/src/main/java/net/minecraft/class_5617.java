// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds an entity renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    class class_5618 {
        private final class_3300 resourceManager;

        public class_5618(class_3300 resourceManager) { this.resourceManager = resourceManager; }

        public class_3300 getResourceManager() { return resourceManager; }
    }
}
