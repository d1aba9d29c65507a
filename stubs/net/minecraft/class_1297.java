// Stand-in for Minecraft's Entity (class_1297): what a player can ride.
package net.minecraft;

public class class_1297 {
}
