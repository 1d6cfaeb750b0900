// Stand-in for Minecraft's BlockSoundGroup (class_2498).
package net.minecraft;

public class class_2498 {
    public static final class_2498 STONE = new class_2498("stone");
    public static final class_2498 field_37646 = new class_2498("sculk_shrieker");

    /**
     * A name only, with no sounds, volume or pitch.
     */
    public final String name;

    private class_2498(String name) {
        this.name = name;
    }
}
