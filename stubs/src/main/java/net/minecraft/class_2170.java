// Stand-in for Minecraft's CommandManager (class_2170): the server's Brigadier dispatcher; runs a
// typed command and reports a syntax error to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /** Runs a command as typed in chat (the leading slash is optional); returns its result. */
    public int executeWithPrefix(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470("§c" + e.getMessage()));
            return 0;
        }
    }

    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
