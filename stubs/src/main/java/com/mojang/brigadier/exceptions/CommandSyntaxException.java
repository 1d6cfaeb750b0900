// Stand-in for Brigadier's CommandSyntaxException: thrown when input cannot be parsed or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(String message) {
        super(message);
        this.message = new LiteralMessage(message);
    }

    public Message getRawMessage() { return message; }
}
