/*
 * Registers the mod's world-generation features into the game's feature registry, each under the
 * tuo namespace with a distinct id path, and keeps the registered objects as public constants. All
 * of the work happens in static field initializers, which run once when the class is first
 * initialized. register() lets start-up code trigger that moment. It has to run before the feature
 * registry stops accepting new entries.
 */
package com.pritavo.tuo.worldgen;

import com.pritavo.tuo.TuoMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

/**
 * Never instantiated; other code reaches the registered feature objects through these constants.
 */
public class TuoFeatures {

    /**
     * Each constant passes a new feature object to the registry under its id and stores the
     * returned object, so the field and the registry entry are the same instance. Static
     * initializers run in textual order, so this list also sets the registration order.
     */
    public static final class_3031<class_3111> BASALT_PILLAR = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "basalt_pillar"),
            new BasaltPillarFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DEAD_TREE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "dead_tree"),
            new DeadTreeFeature(class_3111.field_24893));

    public static final class_3031<class_3111> BONE_SPIRE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "bone_spire"),
            new BoneSpireFeature(class_3111.field_24893));

    public static final class_3031<class_3111> MAGMA_VENT = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "magma_vent"),
            new MagmaVentFeature(class_3111.field_24893));

    /**
     * VOLCANO is the only entry with its own configuration type, decoded through
     * VolcanoFeature.Config.CODEC. The others all share the class_3111 type and the
     * class_3111.field_24893 codec.
     */
    public static final class_3031<VolcanoFeature.Config> VOLCANO = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "volcano"),
            new VolcanoFeature(VolcanoFeature.Config.CODEC));

    public static final class_3031<class_3111> LAVA_GEYSER = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "lava_geyser"),
            new LavaGeyserFeature(class_3111.field_24893));

    public static final class_3031<class_3111> OBSIDIAN_SPIKE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "obsidian_spike"),
            new ObsidianSpikeFeature(class_3111.field_24893));

    public static final class_3031<class_3111> SOUL_GEYSER = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "soul_geyser"),
            new SoulGeyserFeature(class_3111.field_24893));

    public static final class_3031<class_3111> OBSIDIAN_RUINS = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "obsidian_ruins"),
            new ObsidianRuinsFeature(class_3111.field_24893));

    public static final class_3031<class_3111> BONE_RIBCAGE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "bone_ribcage"),
            new BoneRibcageFeature(class_3111.field_24893));

    public static final class_3031<class_3111> BONE_SKULL = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "bone_skull"),
            new BoneSkullFeature(class_3111.field_24893));

    /**
     * The id path fallen_log differs from the class name FallenCharredLogFeature; lookups by id
     * must use fallen_log.
     */
    public static final class_3031<class_3111> FALLEN_LOG = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "fallen_log"),
            new FallenCharredLogFeature(class_3111.field_24893));

    public static final class_3031<class_3111> ASH_MOUND = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "ash_mound"),
            new AshMoundFeature(class_3111.field_24893));

    /**
     * VoidPillarFeature here and TuffSpireFeature below both find ground through TuoWorldgenUtils
     * and return false, placing nothing, when the site is rejected.
     */
    public static final class_3031<class_3111> VOID_PILLAR = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "void_pillar"),
            new VoidPillarFeature(class_3111.field_24893));

    public static final class_3031<class_3111> SHADOW_WISP_LANTERN = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "shadow_wisp_lantern"),
            new ShadowWispLanternFeature(class_3111.field_24893));

    public static final class_3031<class_3111> WAILING_TOTEM = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "wailing_totem"),
            new WailingTotemFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DESPAIR_PIT = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "despair_pit"),
            new DespairPitFeature(class_3111.field_24893));

    public static final class_3031<class_3111> SHATTERED_GRAVESTONE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "shattered_gravestone"),
            new ShatteredGravestoneFeature(class_3111.field_24893));

    public static final class_3031<class_3111> EMBER_PATCH = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "ember_patch"),
            new EmberPatchFeature(class_3111.field_24893));

    public static final class_3031<class_3111> CINDER_CONE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "cinder_cone"),
            new CinderConeFeature(class_3111.field_24893));

    public static final class_3031<class_3111> TUFF_SPIRE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "tuff_spire"),
            new TuffSpireFeature(class_3111.field_24893));

    public static final class_3031<class_3111> RIFT_CREVASSE = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "rift_crevasse"),
            new RiftCrevasseFeature(class_3111.field_24893));

    public static final class_3031<class_3111> HANGING_CHAIN = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "hanging_chain"),
            new HangingChainFeature(class_3111.field_24893));

    public static final class_3031<class_3111> ICE_SPIKE_ABYSS = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "ice_spike_abyss"),
            new IceSpikeAbyssFeature(class_3111.field_24893));

    public static final class_3031<class_3111> FROZEN_FOSSIL = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "frozen_fossil"),
            new FrozenFossilFeature(class_3111.field_24893));

    public static final class_3031<class_3111> FROSTFIRE_VENT = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "frostfire_vent"),
            new FrostfireVentFeature(class_3111.field_24893));

    public static final class_3031<class_3111> SHADOW_OBELISK = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "shadow_obelisk"),
            new ShadowObeliskFeature(class_3111.field_24893));

    public static final class_3031<class_3111> VOID_TENDRIL = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "void_tendril"),
            new VoidTendrilFeature(class_3111.field_24893));

    /**
     * A new feature follows the same pattern; its id path must not repeat one already used in this
     * class.
     */
    public static final class_3031<class_3111> DARK_MUSHROOM = class_2378.method_10230(class_7923.field_41144,
            new class_2960("tuo", "dark_mushroom"),
            new DarkMushroomFeature(class_3111.field_24893));

    /**
     * The body only logs. The registrations happen because calling a static method triggers class
     * initialization, which runs every field initializer above once; later calls register nothing
     * again.
     */
    public static void register() {
        TuoMod.LOGGER.info("Registering TUO worldgen features...");
    }
}
