// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs space-separated literal commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandNode<S> node = root;
        int matched = 0;
        while (matched < words.length) {
            CommandNode<S> child = node.getChild(words[matched]);
            if (child == null || !child.canUse(source)) break;
            node = child;
            matched++;
        }
        if (node == root) throw new CommandSyntaxException("Unknown or incomplete command");
        if (matched < words.length) throw new CommandSyntaxException("Incorrect argument for command");
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        // The context holds only the source here, while Brigadier's also carries the parsed
        // arguments and the input.
        return node.getCommand().run(new CommandContext<>(source));
    }

    public RootCommandNode<S> getRoot() { return root; }
}
