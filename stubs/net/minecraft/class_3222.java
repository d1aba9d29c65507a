// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player online, holding its state.
// Each getter returns what was last set; what the player is sent goes to the server's output.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class class_3222 extends class_1297 {
    public int field_7520, field_7495; // experienceLevel, totalExperience
    public float field_7510; // experienceProgress
    public double field_6017; // fallDistance
    public boolean field_64356; // needsSync: the velocity is to be sent

    private final MinecraftServer server;
    private final String name;
    private class_3218 world;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch, health = 20;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final List<class_1293> effects = new ArrayList<>();
    private class_10766 respawn;
    private int air = 300;
    private class_243 velocity = new class_243(0, 0, 0);
    private class_1297 vehicle;
    private class_2338 sleepingPosition;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    /** Respawn: where the player respawns. */
    public record class_10766(class_3218 world, class_2338 pos) {
    }

    public class_2561 method_5477() { return class_2561.method_43471(name); } // getName
    public class_3218 method_51469() { return world; } // getServerWorld
    public class_243 method_73189() { return pos; } // getEntityPos
    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public class_1661 method_31548() { return inventory; } // getInventory
    public float method_6032() { return health; } // getHealth
    /**
     * Keeps any value, where Minecraft clamps health between zero and the maximum health.
     */
    public void method_6033(float health) { this.health = health; } // setHealth
    public class_1702 method_7344() { return hungerManager; } // getHungerManager
    public Collection<class_1293> method_6026() { return effects; } // getStatusEffects
    public void method_6012() { effects.clear(); } // clearStatusEffects
    /**
     * Appends each effect, where Minecraft merges one with an effect of the same type.
     */
    public void method_6092(class_1293 effect) { effects.add(effect); } // addStatusEffect
    /**
     * No floor here; Minecraft sets level, progress and total back to zero once the level drops
     * below zero.
     */
    public void method_7316(int levels) { field_7520 += levels; } // addExperienceLevels
    public class_10766 method_67564() { return respawn; } // getRespawn
    public void method_26284(class_10766 respawn, boolean sendMessage) { this.respawn = respawn; } // setSpawnPoint
    public int method_5669() { return air; } // getAir
    public void method_5855(int air) { this.air = air; } // setAir
    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity
    public class_1297 method_5854() { return vehicle; } // getVehicle
    public Optional<class_2338> method_18398() { return Optional.ofNullable(sleepingPosition); } // getSleepingPosition
    public void method_7269(class_2338 pos) { sleepingPosition = pos; } // trySleep
    public double method_23317() { return pos.field_1352; } // getX
    public double method_23318() { return pos.field_1351; } // getY
    public double method_23321() { return pos.field_1350; } // getZ
    public void method_24203(double x, double y, double z) { pos = new class_243(x, y, z); } // refreshPositionAfterTeleport

    /** startRiding */
    public boolean method_5873(class_1297 vehicle, boolean force, boolean emitEvent) {
        // Ignores force and emitEvent and takes any vehicle; Minecraft can refuse a ride.
        this.vehicle = vehicle;
        return vehicle != null;
    }

    /** teleport */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        // Ignores the flags and resetCamera.
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
        method_24203(x, y, z);
        return true;
    }

    /** sendMessage; overlay: the action bar */
    public void method_7353(class_2561 text, boolean overlay) {
        server.out.println(name + (overlay ? " [action bar]: " : ": ") + text.getString());
    }

    @Override
    public String toString() {
        return name;
    }
}
