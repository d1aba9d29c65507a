// Stand-in for Minecraft's HungerManager (class_1702): a player's food and saturation.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5;

    public int method_7586() { return foodLevel; } // getFoodLevel
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; } // setFoodLevel
    public float method_7589() { return saturationLevel; } // getSaturationLevel
    public void method_7581(float saturationLevel) { this.saturationLevel = saturationLevel; } // setSaturationLevel
}
