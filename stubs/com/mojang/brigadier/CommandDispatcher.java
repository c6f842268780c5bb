// Stand-in for Brigadier's CommandDispatcher: the command tree; parses a line word by word, runs it, completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, null, null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        for (String word : input.split(" ", -1)) node = node.parseChild(word, context);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }

    /** Completions for the last (partly typed) word, from the children of the node the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        CommandNode<S> node = root;
        int start = 0;
        List<String> texts = new ArrayList<>();
        try {
            for (int i = 0; i < words.length - 1; i++) {
                node = node.parseChild(words[i], context);
                start += words[i].length() + 1;
            }
            for (CommandNode<S> child : node.getChildren()) {
                texts.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
            }
        } catch (CommandSyntaxException e) {
            texts.clear();
        }
        // These Suggestions hold only sorted, distinct texts; Brigadier's pair each text with the
        // range it replaces.
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }
}
