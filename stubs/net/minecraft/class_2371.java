// Stand-in for Minecraft's DefaultedList (class_2371): a list of a fixed size.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;

public class class_2371<E> extends ArrayList<E> {
    /** ofSize */
    public static <E> class_2371<E> method_10213(int size, E fill) {
        class_2371<E> list = new class_2371<>();
        list.addAll(Collections.nCopies(size, fill));
        return list;
    }
}
