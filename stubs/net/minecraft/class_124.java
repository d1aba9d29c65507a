// Stand-in for Minecraft's Formatting (class_124): the colours the mod gives its answers.
package net.minecraft;

public enum class_124 {
    /** RED */ field_1061,
    /** GREEN */ field_1060,
    /** GOLD */ field_1065,
    /** DARK_GREEN */ field_1077,
    /** DARK_RED */ field_1079
}
