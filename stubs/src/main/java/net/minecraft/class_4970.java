// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251): the block
// behaviour hooks the mod overrides, with the game's defaults.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? class_259.fullCube() : class_259.method_1073();
    }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public boolean method_22358(class_2680 state, class_3611 fluid) {
        return settings.replaceable || !settings.solid;
    }

    public boolean method_9616(class_2680 state, class_1750 context) { return settings.replaceable; }

    public static class class_2251 {
        protected class_3620 mapColor = class_3620.CLEAR;
        protected float hardness;
        protected float resistance;
        protected boolean collidable = true;
        protected boolean opaque = true;
        protected boolean solid = true;
        protected boolean fullCube = true;
        protected boolean air;
        protected boolean replaceable;
        protected boolean liquid;
        protected ToIntFunction<class_2680> luminance = state -> 0;
        protected class_2498 soundGroup = class_2498.STONE;

        public static class_2251 create() { return new class_2251(); }

        /** Air: nothing there at all. */
        public class_2251 air() {
            air = true;
            return notSolid().replaceable();
        }

        /** Lets another block take this one's place (air, fluids, fire). */
        public class_2251 replaceable() {
            replaceable = true;
            return this;
        }

        /** Solid to stand on, but not a full cube (walls, slabs, chains, lanterns). */
        public class_2251 notFullCube() {
            fullCube = false;
            opaque = false;
            return this;
        }

        /** Neither solid nor a full cube (torches, rails, flowers, fire). */
        public class_2251 notSolid() {
            solid = false;
            collidable = false;
            return notFullCube();
        }

        public class_2251 liquid() {
            liquid = true;
            return notSolid().replaceable();
        }

        public float getHardness() { return hardness; }
        public float getResistance() { return resistance; }
        public int getLuminance(class_2680 state) { return luminance.applyAsInt(state); }
        public class_3620 getMapColor() { return mapColor; }
        public class_2498 getSoundGroup() { return soundGroup; }
        public boolean isCollidable() { return collidable; }
        public boolean isOpaque() { return opaque; }
    }
}
