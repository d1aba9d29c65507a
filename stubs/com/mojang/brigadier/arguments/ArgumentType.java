// Stand-in for Brigadier's ArgumentType: how much of a line an argument takes, and its value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** The number of characters at the start of rest that this argument takes. */
    int length(String rest);

    T parse(String text);
}
