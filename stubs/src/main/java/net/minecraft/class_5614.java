// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): builds a block entity renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        private final class_3300 resourceManager;

        public class_5615(class_3300 resourceManager) { this.resourceManager = resourceManager; }

        public class_3300 getResourceManager() { return resourceManager; }
    }
}
