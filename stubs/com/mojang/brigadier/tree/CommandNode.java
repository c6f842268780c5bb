// Stand-in for Brigadier's command tree nodes: a literal (type null) or an argument node, its command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Brigadier's CommandNode is abstract, with literal, argument and root subclasses; here one
 * concrete class covers all three, and a null type marks a literal or the root.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    /** A node of an existing name is merged into the one already there, as the dispatcher does. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) old.command = node.command;
        for (CommandNode<S> child : node.children.values()) old.addChild(child);
    }

    /** The child that takes this word: a literal of that name, else the first argument whose type accepts it. */
    public CommandNode<S> parseChild(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null) return literal;
        CommandSyntaxException first = null;
        for (CommandNode<S> child : children.values()) {
            if (child.type == null) continue;
            try {
                context.putArgument(child.name, child.type.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                if (first == null) first = e;
            }
        }
        if (first != null) throw first;
        throw new CommandSyntaxException(name == null ? "Unknown command" : "Incorrect argument for command");
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (type == null && name.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(name);
        // An argument node without its own provider suggests nothing here, whereas Brigadier's
        // ArgumentCommandNode then falls back to its argument type's listSuggestions.
        if (suggestions != null) return suggestions.getSuggestions(context, builder);
        return builder.buildFuture();
    }
}
