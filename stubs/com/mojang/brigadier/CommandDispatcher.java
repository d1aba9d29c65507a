// Stand-in for Brigadier's CommandDispatcher: matches a typed line against the registered nodes and
// runs the command of the last node matched, or completes a partial line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = find(roots, input, context);
        // Every failure gives this one message, whereas Brigadier reports what stopped the parse,
        // such as an unknown argument.
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(context);
    }

    /** The command of the node that takes the last of input, or null where no path of nodes takes it all. */
    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, String input, CommandContext<S> context) {
        // The first sibling in registration order that leads to a command wins; Brigadier parses
        // each relevant child and keeps the best result.
        for (ArgumentBuilder<S, ?> node : nodes) {
            int length = node.requirement.test(context.getSource()) ? node.match(input) : -1;
            if (length < 0) continue;
            node.store(context, input.substring(0, length));
            Command<S> command = length == input.length() ? node.command
                    : input.charAt(length) == ' ' ? find(node.children, input.substring(length + 1), context) : null;
            if (command != null) return command;
        }
        return null;
    }

    /**
     * Takes the raw line and source, where Brigadier takes the ParseResults of a parse.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        List<String> found = new ArrayList<>();
        complete(roots, input, new CommandContext<>(source), found);
        return CompletableFuture.completedFuture(new Suggestions(found));
    }

    private void complete(List<ArgumentBuilder<S, ?>> nodes, String input, CommandContext<S> context, List<String> found) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.requirement.test(context.getSource())) continue;
            int length = node.match(input);
            if (length >= 0 && length < input.length() && input.charAt(length) == ' ') {
                node.store(context, input.substring(0, length));
                complete(node.children, input.substring(length + 1), context, found);
            } else if (input.indexOf(' ') < 0) {
                node.suggest(context, input, found);
            }
        }
    }
}
