// Stand-in for Brigadier's LiteralArgumentBuilder: a node that matches its own name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public int match(String rest) {
        boolean whole = rest.startsWith(literal) && (rest.length() == literal.length() || rest.charAt(literal.length()) == ' ');
        return whole ? literal.length() : -1;
    }

    @Override
    public void suggest(CommandContext<S> context, String rest, List<String> found) {
        // Case-sensitive in this stub, unlike Brigadier's literal nodes, which compare suggestions
        // in lower case.
        if (literal.startsWith(rest)) found.add(literal);
    }
}
