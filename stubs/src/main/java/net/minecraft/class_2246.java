// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod names, plus stone for
// flat ground, each with the physical kind it has in the game.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings().air()));
    /**
     * Magma block, soul sand and gravel are plain blocks here; in the game each has its own block
     * class, and none of that class's behaviour comes with them.
     */
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(settings()));
    public static final class_2248 field_10006 = register("prismarine_bricks", new class_2248(settings()));
    public static final class_2248 field_10010 = register("dark_oak_log", new class_2465(settings()));
    public static final class_2248 field_10065 = register("mossy_stone_bricks", new class_2248(settings()));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(settings()));
    public static final class_2248 field_10092 = register("magma_block", new class_2248(settings()));
    public static final class_2248 field_10114 = register("soul_sand", new class_2248(settings()));
    public static final class_2248 field_10166 = register("bone_block", new class_2465(settings()));
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(settings()));
    public static final class_2248 field_10244 = register("stripped_dark_oak_log", new class_2465(settings()));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(settings()));
    public static final class_2248 field_10255 = register("gravel", new class_2248(settings()));
    public static final class_2248 field_10297 = register("dark_prismarine", new class_2248(settings()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings()));
    public static final class_2248 field_10381 = register("coal_block", new class_2248(settings()));
    public static final class_2248 field_10384 = register("blue_ice", new class_2248(settings()));
    public static final class_2248 field_10416 = register("cracked_stone_bricks", new class_2248(settings()));
    public static final class_2248 field_10458 = register("black_concrete", new class_2248(settings()));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(settings()));
    public static final class_2248 field_10541 = register("nether_wart_block", new class_2248(settings()));
    public static final class_2248 field_22090 = register("soul_soil", new class_2248(settings()));
    public static final class_2248 field_22091 = register("basalt", new class_2465(settings()));
    public static final class_2248 field_22115 = register("warped_wart_block", new class_2248(settings()));
    public static final class_2248 field_22122 = register("shroomlight", new class_2248(settings()));
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(settings()));
    public static final class_2248 field_23151 = register("polished_basalt", new class_2465(settings()));
    public static final class_2248 field_23869 = register("blackstone", new class_2248(settings()));
    public static final class_2248 field_23873 = register("polished_blackstone", new class_2248(settings()));
    public static final class_2248 field_23874 = register("polished_blackstone_bricks", new class_2248(settings()));
    public static final class_2248 field_23875 = register("cracked_polished_blackstone_bricks", new class_2248(settings()));
    public static final class_2248 field_23880 = register("gilded_blackstone", new class_2248(settings()));
    public static final class_2248 field_27159 = register("amethyst_block", new class_2248(settings()));
    public static final class_2248 field_27165 = register("tuff", new class_2248(settings()));
    public static final class_2248 field_28888 = register("deepslate", new class_2465(settings()));
    public static final class_2248 field_28892 = register("polished_deepslate", new class_2248(settings()));
    public static final class_2248 field_28900 = register("deepslate_bricks", new class_2248(settings()));
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248(settings()));
    public static final class_2248 field_29031 = register("cobbled_deepslate", new class_2248(settings()));
    public static final class_2248 field_29032 = register("smooth_basalt", new class_2248(settings()));
    public static final class_2248 field_29219 = register("deepslate_coal_ore", new class_2248(settings()));
    public static final class_2248 field_29221 = register("deepslate_copper_ore", new class_2248(settings()));
    public static final class_2248 field_33509 = register("raw_copper_block", new class_2248(settings()));
    /**
     * Walls, slabs, fences and the cobweb are plain blocks with no state properties here; the game
     * gives them their own classes with properties such as slab type, wall sides and waterlogging.
     */
    public static final class_2248 field_9990 = register("mossy_cobblestone_wall", new class_2248(settings().notFullCube()));
    public static final class_2248 field_10131 = register("stone_brick_slab", new class_2248(settings().notFullCube()));
    public static final class_2248 field_10132 = register("dark_oak_fence", new class_2248(settings().notFullCube()));
    public static final class_2248 field_10343 = register("cobweb", new class_2248(settings().notFullCube()));
    public static final class_2248 field_10625 = register("cobblestone_wall", new class_2248(settings().notFullCube()));
    public static final class_2248 field_16541 = register("lantern", new class_3749(settings().notFullCube()));
    public static final class_2248 field_22110 = register("soul_lantern", new class_3749(settings().notFullCube()));
    public static final class_2248 field_23879 = register("polished_blackstone_brick_wall", new class_2248(settings().notFullCube()));
    public static final class_2248 field_23985 = register("chain", new class_2465(settings().notFullCube()));
    public static final class_2248 field_27161 = register("amethyst_cluster", new class_5542(settings().notFullCube()));
    public static final class_2248 field_28890 = register("cobbled_deepslate_slab", new class_2248(settings().notFullCube()));
    public static final class_2248 field_10167 = register("rail", new class_2443(settings().notSolid()));
    /**
     * Skulls here are plain blocks without a block entity or rotation; in the game they are skull
     * blocks that keep a block entity.
     */
    public static final class_2248 field_10177 = register("wither_skeleton_skull", new class_2248(settings().notSolid()));
    public static final class_2248 field_10455 = register("end_rod", new class_2248(settings().notSolid()));
    public static final class_2248 field_10481 = register("skeleton_skull", new class_2248(settings().notSolid()));
    public static final class_2248 field_10606 = register("wither_rose", new class_2248(settings().notSolid()));
    public static final class_2248 field_22092 = register("soul_torch", new class_2248(settings().notSolid()));
    public static final class_2248 field_22093 = register("soul_wall_torch", new class_2555(settings().notSolid()));
    public static final class_2248 field_22123 = register("weeping_vines", new class_2248(settings().notSolid()));
    /**
     * Fire and soul fire are plain blocks here; in the game they are fire blocks with an age
     * property that spread and set entities alight.
     */
    public static final class_2248 field_10036 = register("fire", new class_2248(settings().notSolid().replaceable()));
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(settings().notSolid().replaceable()));
    /**
     * Lava and water are plain blocks here with no level property; in the game they are fluid
     * blocks backed by flowing fluids.
     */
    public static final class_2248 field_10164 = register("lava", new class_2248(settings().liquid()));
    public static final class_2248 field_10382 = register("water", new class_2248(settings().liquid()));

    private class_2246() {}

    private static class_4970.class_2251 settings() { return class_4970.class_2251.create(); }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", path), block);
    }
}
