// Stand-in for Minecraft's ItemStack (class_1799): a count of one item.
package net.minecraft;

public record class_1799(String item, int count) {
    public static final class_1799 field_8037 = new class_1799("air", 0); // EMPTY

    public class_1799 method_7972() { return new class_1799(item, count); } // copy

    @Override
    public String toString() {
        return count + " " + item;
    }
}
