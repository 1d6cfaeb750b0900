/*
 * Drives the Unhinged One boss in one launched game, one test per behaviour. It checks what the
 * player was told and which sound packets reached the player's connection. The config written
 * before launch sets maxHealth to 300 and spawnIntervalDays to 1000, so health sums start from 300
 * and natural spawns stay out of the tests. Because the game is shared, each test starts with
 * every entity except the player removed and the player back at (0.5, 65, 0.5) in survival, with
 * no velocity, messages or sent packets. Helpers spawn a boss on the x axis, count messages, wait
 * for a door phase, and pick out the hunted-music play and stop packets.
 */
package com.pritavo.tuo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;
import com.pritavo.tuo.entity.ShadowEntity;
import com.pritavo.tuo.entity.TuoEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: the Unhinged One (messages, teleport, music, attack, door trick, death, save and load, hitbox part). */
class UnhingedOneEntityTest {

    /**
     * Both packet helpers below match this id, in play packets and in stop packets alike.
     */
    static final class_2960 HUNTED = TuoMod.id("entity.the_unhinged_one.hunted");

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 overworld;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The file must exist before start runs; the huge spawn interval keeps natural spawns from
        // adding bosses while the tests tick.
        Files.writeString(gameDir.resolve("config/tuo.json"), "{\"maxHealth\": 300, \"spawnIntervalDays\": 1000}");
        game = StandInLauncher.start(gameDir);
        overworld = game.server.method_30002();
        player = game.player;
    }

    @BeforeEach
    void reset() {
        for (class_3218 world : game.server.getWorlds()) {
            // Every world is cleared, not just the overworld, because the door test sends the
            // player into the Abyssal Zone.
            world.getEntities().stream().filter(e -> e != player).forEach(class_1297::method_31472);
        }
        // The player goes back to the overworld at spawn, since an earlier test may have left it
        // in another world or place.
        player.method_14251(overworld, 0.5, 65, 0.5, 0, 0);
        player.changeGameMode(class_1934.SURVIVAL);
        player.method_18799(class_243.field_1353);
        player.getMessages().clear();
        player.field_13987.getSentPackets().clear();
    }

    /**
     * Each boss stands at y 65 and z 0.5, so x alone sets its distance from the player at (0.5,
     * 65, 0.5); for example, x = 20.5 is 20 blocks away.
     */
    static UnhingedOneEntity spawn(double x) {
        UnhingedOneEntity boss = TuoEntities.THE_UNHINGED_ONE.method_5883(overworld);
        boss.method_5814(x, 65, 0.5);
        overworld.method_8649(boss);
        return boss;
    }

    /**
     * Counts messages whose text contains part: a repeated message counts once per copy, and one
     * message holding part twice counts once.
     */
    static long told(String part) {
        return player.getMessages().stream().filter(m -> m.text().getString().contains(part)).count();
    }

    static void untilPhase(UnhingedOneEntity boss, int phase) {
        // Ticks one at a time, up to 3000 ticks, and stops as soon as the phase matches; the
        // assertion fails if the phase never arrives within that bound.
        for (int i = 0; i < 3000 && boss.getDoorPhase() != phase; i++) game.tick();
        assertEquals(phase, boss.getDoorPhase());
    }

    static UnhingedOneEntity lowOnHealth(double x) {
        UnhingedOneEntity boss = spawn(x);
        // 40 of 300 is below the 15 % door threshold.
        boss.method_5643(overworld.method_48963().generic(), 260);
        // After that damage the door phase moves to 1, which untilPhase waits for.
        untilPhase(boss, 1);
        return boss;
    }

    static List<Float> huntedVolumes(class_3222 p) {
        // Volumes come back in the order the packets were sent, so the fade can be checked step by
        // step.
        return p.field_13987.getSentPackets().stream()
                .filter(s -> s instanceof class_2767 play && play.sound().getId().equals(HUNTED))
                .map(s -> ((class_2767) s).volume()).toList();
    }

    static long huntedStops(class_3222 p) {
        return p.field_13987.getSentPackets().stream()
                .filter(s -> s instanceof class_2770 stop && stop.soundId().equals(HUNTED)).count();
    }

    @Test
    void attributesFromTheConfigAndThePartForwardsDamage() {
        UnhingedOneEntity boss = spawn(20.5);
        // The maximum health comes from the config (300).
        assertEquals(300f, boss.method_6063());
        // One tick passes before the hitbox part shows up among the world's entities.
        game.tick();
        assertTrue(overworld.getEntities().contains(boss.partHitbox));
        // Damage dealt to the part comes off the boss: 300 - 10 = 290.
        assertTrue(boss.partHitbox.method_5643(overworld.method_48963().generic(), 10));
        assertEquals(290f, boss.method_6032());
    }

    @Test
    void spotsItsTargetAgainAfter200Ticks() {
        UnhingedOneEntity boss = spawn(20.5);
        boss.method_5980(player);
        game.tick();
        assertEquals(1, told("[THE UNHINGED ONE]"));
        // The first spotting message comes on the first tick; after 199 more ticks there is still
        // one, and the 201st tick brings the second.
        game.tick(199);
        assertEquals(1, told("[THE UNHINGED ONE]"));
        game.tick();
        assertEquals(2, told("[THE UNHINGED ONE]"));
    }

    @Test
    void wandersWithMessagesWithoutATarget() {
        spawn(20.5);
        // The test does not fix when the wander message comes, so it waits up to 12000 ticks and
        // then requires that the message was sent exactly once.
        for (int i = 0; i < 12000 && told("[somewhere nearby]") == 0; i++) game.tick();
        assertEquals(1, told("[somewhere nearby]"));
    }

    @Test
    void teleportsBesideTheNearestSurvivalPlayerEvery1200Ticks() {
        UnhingedOneEntity boss = spawn(60.5);
        // After 1199 ticks the boss has not moved; the 1200th tick moves it.
        game.tick(1199);
        assertEquals(60.5, boss.method_23317());
        game.tick();
        // The player is at 0.5 in both x and z, so dist is the horizontal distance to the player,
        // which must lie between 6 and 10 blocks.
        double dx = boss.method_23317() - 0.5, dz = boss.method_23321() - 0.5;
        double dist = Math.sqrt(dx * dx + dz * dz);
        assertTrue(dist >= 6 && dist <= 10, "distance " + dist);
        assertTrue(player.getMessages().stream().anyMatch(m -> m.actionBar()
                && m.text().getString().contains("(You hear something behind you)")));

        boss.method_31472();
        // With the only player in creative no one can be picked, so a new boss is still at x 60.5
        // after a full 1200 ticks.
        player.changeGameMode(class_1934.CREATIVE);
        UnhingedOneEntity second = spawn(60.5);
        game.tick(1200);
        assertEquals(60.5, second.method_23317());
    }

    @Test
    void huntingMusicStartsFadesAndStopsPerPlayer() {
        // This second player is 175 blocks from the boss at x 0.5, a distance at which the track
        // never starts.
        class_3222 far = new class_3222(game.server, overworld, "Far");
        far.method_5814(175.5, 65, 0.5);
        overworld.method_8649(far);
        UnhingedOneEntity boss = spawn(0.5);
        boss.method_5980(player); // a target keeps it from teleporting
        game.tick(105);
        // Within 105 ticks the near player gets one play packet at volume 1.5 and one stop.
        assertEquals(List.of(1.5f), huntedVolumes(player));
        assertEquals(1, huntedStops(player));
        // First seen in the fade zone: no track at all.
        assertEquals(0, huntedVolumes(far).size() + huntedStops(far));

        player.field_13987.getSentPackets().clear();
        // At x -174.5 the player is also 175 blocks away; over 600 ticks the volume steps down by
        // 0.3 four times, from 1.2 to 0.3, and each play comes with a stop.
        player.method_5814(-174.5, 65, 0.5);
        game.tick(600);
        List<Float> volumes = huntedVolumes(player);
        assertEquals(4, volumes.size());
        float[] expected = {1.2f, 0.9f, 0.6f, 0.3f};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], volumes.get(i), 1e-4);
        assertEquals(4, huntedStops(player));

        player.field_13987.getSentPackets().clear();
        // At 250 blocks no play packet is sent, only one stop.
        player.method_5814(-249.5, 65, 0.5);
        game.tick(50);
        assertEquals(List.of(), huntedVolumes(player));
        assertEquals(1, huntedStops(player));

        player.field_13987.getSentPackets().clear();
        player.method_5814(0.5, 65, 0.5);
        game.tick(5);
        // Back beside the boss, the track starts again at full volume within 5 ticks.
        assertEquals(List.of(1.5f), huntedVolumes(player));

        // The track comes back once MUSIC_COOLDOWN_TICKS (3440) have passed, to within one 5-tick call.
        player.field_13987.getSentPackets().clear();
        game.tick(3435);
        assertEquals(List.of(), huntedVolumes(player));
        game.tick(10);
        assertEquals(List.of(1.5f), huntedVolumes(player));
    }

    @Test
    void attackTellsThePlayerAndKnocksBack() {
        UnhingedOneEntity boss = spawn(3.5);
        // The boss at x 3.5 is east of the player at 0.5, so the landed hit pushes the player
        // toward -x: the velocity becomes (-2.5, 0.6, 0), and one action-bar message is sent.
        assertTrue(boss.method_6121(player));
        assertTrue(player.getMessages().get(0).actionBar());
        class_243 v = player.getVelocity();
        assertEquals(-2.5, v.field_1352, 1e-9);
        assertEquals(0.6, v.field_1351, 1e-9);
        assertEquals(0.0, v.field_1350, 1e-9);
        assertTrue(player.field_6037);
        // Health is restored so the second hit starts from full.
        player.setHealth(player.method_6063());

        // A hit that does not land does nothing more.
        player.changeGameMode(class_1934.CREATIVE);
        player.method_18799(class_243.field_1353);
        // Because the velocity was zeroed just before, any push from a failed hit would show in
        // the x check.
        assertFalse(boss.method_6121(player));
        assertEquals(1, player.getMessages().size());
        assertEquals(0.0, player.getVelocity().field_1352);
    }

    @Test
    void doorTrickSendsAVictimToTheAbyssalZoneThenCoolsDown() {
        // lowOnHealth returns in phase 1, and its last message is the wander one.
        UnhingedOneEntity boss = lowOnHealth(20.5);
        List<class_1657.Message> messages = player.getMessages();
        assertTrue(messages.get(messages.size() - 1).text().getString().contains("[somewhere nearby]"));
        // Phase 1 holds for 50 more ticks and turns into phase 2 on the next tick.
        game.tick(50);
        assertEquals(1, boss.getDoorPhase());
        game.tick();
        assertEquals(2, boss.getDoorPhase());

        // Standing at the boss's x and z during phase 2 counts as walking through the door: on the
        // next tick the phase is 3 and the player is in the Abyssal Zone at y 71 and has been told
        // once.
        player.method_5814(boss.method_23317(), 65, boss.method_23321());
        game.tick();
        assertEquals(3, boss.getDoorPhase());
        assertSame(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY), player.method_37908());
        assertEquals(71.0, player.method_23318());
        assertEquals(1, told("you shouldn't have walked through that door"));
        // The player is brought back so the rest of the test runs in the overworld.
        player.method_14251(overworld, 0.5, 65, 0.5, 0, 0);

        game.tick(2);
        // Two ticks later exactly one shadow is in the overworld, within 4 blocks of the boss (a
        // squared distance of 16).
        List<class_1297> shadows = overworld.getEntities().stream().filter(e -> e instanceof ShadowEntity).toList();
        assertEquals(1, shadows.size());
        assertTrue(shadows.get(0).method_5858(boss) <= 16.0 + 1e-9);
        // Phase 3 holds for 9 more ticks and drops to 0 on the next; phase 0 then holds for 1199
        // ticks before untilPhase sees 1 again.
        game.tick(9);
        assertEquals(3, boss.getDoorPhase());
        game.tick();
        assertEquals(0, boss.getDoorPhase());
        game.tick(1199);
        assertEquals(0, boss.getDoorPhase());
        untilPhase(boss, 1);
    }

    @Test
    void doorGivesUpAfter200TicksWhenOnlyACreativePlayerStandsInIt() {
        UnhingedOneEntity boss = lowOnHealth(20.5);
        // 51 ticks take the boss from phase 1 into phase 2, as traced in the previous test.
        game.tick(51);
        player.changeGameMode(class_1934.CREATIVE);
        player.method_5814(boss.method_23317(), 65, boss.method_23321());
        // A creative player standing in the door is not taken: phase 2 lasts the 200 ticks, then
        // turns into 3 with the "nobody walked through" message, and the player stays in the
        // overworld.
        game.tick(200);
        assertEquals(2, boss.getDoorPhase());
        game.tick();
        assertEquals(3, boss.getDoorPhase());
        assertEquals(1, told("nobody walked through"));
        assertSame(overworld, player.method_37908());
    }

    @Test
    void deathMessagesStopTheMusicAndFollowTheMobSpawningRule() {
        UnhingedOneEntity boss = spawn(10.5);
        // 1000 damage kills at once: death sends the wander and respawn messages once, sends one
        // hunted stop, and removes the part.
        boss.method_5643(overworld.method_48963().generic(), 1000);
        assertEquals(1, told("[somewhere nearby]"));
        assertEquals(1, told("I'll respawn soon"));
        assertEquals(1, huntedStops(player));
        assertTrue(boss.partHitbox.method_31481());

        // With this game rule off, a second death adds the wander message but not the respawn one;
        // finally turns the rule back on even if the step throws, so later tests see it on.
        game.server.getGameRules().setBoolean(class_1928.field_19390, false);
        try {
            spawn(10.5).method_5643(overworld.method_48963().generic(), 1000);
        } finally {
            game.server.getGameRules().setBoolean(class_1928.field_19390, true);
        }
        assertEquals(2, told("[somewhere nearby]"));
        assertEquals(1, told("I'll respawn soon"));
    }

    @Test
    void saveAndLoadKeepDoorPhaseCooldownAndSpottedFlag() {
        UnhingedOneEntity boss = spawn(20.5);
        boss.method_5980(player);
        game.tick();
        boss.method_5643(overworld.method_48963().generic(), 260);
        untilPhase(boss, 1);
        // The boss is saved after spotting the player and reaching phase 1, and DoorCooldown is
        // set to 600 so that loading must carry an exact value.
        class_2487 nbt = boss.method_5647(new class_2487());
        nbt.method_10569("DoorCooldown", 600);

        UnhingedOneEntity loaded = TuoEntities.THE_UNHINGED_ONE.method_5883(overworld);
        // Loading into a fresh boss and saving again shows that the phase, the cooldown and
        // HasSpottedPlayer all survive.
        loaded.readNbt(nbt);
        assertEquals(1, loaded.getDoorPhase());
        class_2487 again = loaded.method_5647(new class_2487());
        assertEquals(600, again.method_10550("DoorCooldown"));
        assertTrue(again.method_10577("HasSpottedPlayer"));
    }
}
