// Stand-in for Minecraft's PlayerInventory (class_1661): 41 slots of items.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        method_5448();
    }

    public int method_5439() { return stacks.length; } // size
    public class_1799 method_5438(int slot) { return stacks[slot]; } // getStack
    public void method_5448() { Arrays.fill(stacks, class_1799.field_8037); } // clear
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; } // setStack
}
