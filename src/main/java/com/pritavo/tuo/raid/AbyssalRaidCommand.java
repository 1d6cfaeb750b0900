/*
 * Registers an /abyssalraid command for sources at permission level 2. Its start, stop and status
 * subcommands call AbyssalRaidManager and report back to the source. Start refuses unless it runs
 * in the Overworld with no raid already active, and it reports failure when the manager finds no
 * player to target. Stop ends the raid in the server's Overworld, and status prints the fields of
 * the active AbyssalRaid. The start and stop handlers return 1 when they act and 0 when they
 * refuse; status always returns 1.
 */
package com.pritavo.tuo.raid;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7157;

/**
 * /abyssalraid start               — force start a raid
 * /abyssalraid stop                — end any active raid
 * /abyssalraid status              — print current raid status
 */
public class AbyssalRaidCommand {

    public static void register() {
        // The command tree is built only when this callback fires, so register() must run during
        // initialisation, before commands are registered.
        CommandRegistrationCallback.EVENT.register(AbyssalRaidCommand::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment) {

        dispatcher.register(class_2170.method_9247("abyssalraid")
                .requires(src -> src.method_9259(2)) // op level 2
                .then(class_2170.method_9247("start")
                        .executes(AbyssalRaidCommand::executeStart)
                )
                .then(class_2170.method_9247("stop")
                        .executes(AbyssalRaidCommand::executeStop)
                )
                .then(class_2170.method_9247("status")
                        .executes(AbyssalRaidCommand::executeStatus)
                )
        );
    }

    private static int executeStart(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        class_3218 world = src.method_9225();

        // Compares the dimension key of the source's world, so a source in any other dimension is
        // refused before the manager is asked anything.
        if (!world.method_27983().equals(class_1937.field_25179)) {
            src.method_9213(class_2561.method_43470("§cAbyssal Raids only work in the Overworld."));
            return 0;
        }

        if (AbyssalRaidManager.getActiveRaid() != null) {
            src.method_9213(class_2561.method_43470("§cA raid is already active! Stop it first with /abyssalraid stop"));
            return 0;
        }

        // The notice goes out before the attempt, so it is shown even when forceStartRaid then
        // fails for lack of a target.
        src.method_9226(() -> class_2561.method_43470("§5§l⟁ Force-starting Abyssal Raid..."), true);
        if (!AbyssalRaidManager.forceStartRaid(world)) {
            src.method_9213(class_2561.method_43470("§cNo player in the Overworld to target."));
            return 0;
        }
        return 1;
    }

    private static int executeStop(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();

        if (AbyssalRaidManager.getActiveRaid() == null) {
            src.method_9213(class_2561.method_43470("§cNo active raid to stop."));
            return 0;
        }

        // Raids run only in the Overworld, so that is where the raid is ended, wherever the source is.
        AbyssalRaidManager.forceEndRaid(src.method_9211().method_30002());
        src.method_9226(() -> class_2561.method_43470("§8§o[AbyssalRaid] Raid forcibly ended."), true);
        return 1;
    }

    private static int executeStatus(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        AbyssalRaid raid = AbyssalRaidManager.getActiveRaid();

        if (raid == null) {
            src.method_9226(() -> class_2561.method_43470("§7No active Abyssal Raid."), false);
            return 1;
        }

        // The wave total is a literal 10, equal to TOTAL_WAVES. Intensity is shown to two
        // decimals, so 0.4567 prints as 0.46. The centre is rounded to whole numbers, so 12.5,
        // 64.0, -3.2 prints as about 13, 64, -3.
        src.method_9226(() -> class_2561.method_43470(
                "§5§l[AbyssalRaid Status]\n" +
                        "§7State: §f" + raid.state.name() + "\n" +
                        "§7Wave: §f" + raid.currentWave + " / 10\n" +
                        "§7Mobs alive: §f" + raid.activeWaveMobs.size() + "\n" +
                        "§7Rift intensity: §f" + String.format("%.2f", raid.riftIntensity) + "\n" +
                        "§7Center: §f" + String.format("%.0f, %.0f, %.0f",
                        raid.center.field_1352, raid.center.field_1351, raid.center.field_1350)
        ), false);
        return 1;
    }
}
