// Stand-in for Brigadier's IntegerArgumentType: a whole number written with the characters 0-9 . -
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        try {
            if (word.matches("[0-9.-]+")) return Integer.parseInt(word);
        } catch (NumberFormatException ignored) {
        }
        throw new CommandSyntaxException("Invalid integer '" + word + "'");
    }
}
