// Stand-in for Minecraft's ServerWorld (class_3218): a world (dimension), known by its name.
package net.minecraft;

public record class_3218(String name) {
}
