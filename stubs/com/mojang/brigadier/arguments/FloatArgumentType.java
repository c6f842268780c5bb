// Stand-in for Brigadier's FloatArgumentType: a decimal number written with the characters 0-9 . -
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() {
        return new FloatArgumentType();
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word) throws CommandSyntaxException {
        try {
            // Long digit strings give Infinity here; Brigadier rejects that as too high.
            if (word.matches("[0-9.-]+")) return Float.parseFloat(word);
        } catch (NumberFormatException ignored) {
        }
        throw new CommandSyntaxException("Invalid float '" + word + "'");
    }
}
