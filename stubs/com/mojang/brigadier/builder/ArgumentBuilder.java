// Stand-in for Brigadier's ArgumentBuilder: a command node with its requirement, children and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }

    /** The number of characters at the start of rest that this node takes, or -1 where it does not match. */
    public abstract int match(String rest);

    /** Keeps what this node took in the context. */
    public void store(CommandContext<S> context, String text) {
    }

    /** Adds the completions of rest, the last word typed. */
    public abstract void suggest(CommandContext<S> context, String rest, List<String> found);
}
