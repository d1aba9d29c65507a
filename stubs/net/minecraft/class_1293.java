// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect on a player.
package net.minecraft;

public record class_1293(String effect) {
    public class_1293(class_1293 instance) {
        this(instance.effect);
    }
}
