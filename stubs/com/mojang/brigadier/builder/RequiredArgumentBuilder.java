// Stand-in for Brigadier's RequiredArgumentBuilder: a node that parses a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    public int match(String rest) {
        int length = type.length(rest);
        return length > 0 ? length : -1;
    }

    @Override
    public void store(CommandContext<S> context, String text) {
        context.arguments.put(name, type.parse(text));
    }

    @Override
    public void suggest(CommandContext<S> context, String rest, List<String> found) {
        // Without a provider this adds nothing, where Brigadier asks the argument type for its
        // suggestions.
        if (suggestionsProvider != null) found.addAll(suggestionsProvider.getSuggestions(context, new SuggestionsBuilder(rest)).join().getList());
    }
}
