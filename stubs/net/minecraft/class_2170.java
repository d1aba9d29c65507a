// Stand-in for Minecraft's CommandManager (class_2170): the builders of command nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public final class class_2170 {
    public static final int field_31839 = 2; // the game masters' permission level

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return new LiteralArgumentBuilder<>(literal); } // literal

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    /** The source has at least the given permission level. */
    public static Predicate<class_2168> method_71774(int level) {
        return source -> source.level() >= level;
    }
}
