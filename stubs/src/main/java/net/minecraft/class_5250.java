// Stand-in for Minecraft's MutableText (class_5250): literal text with appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    public class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(literal);
        for (class_2561 t : siblings) sb.append(t.getString());
        return sb.toString();
    }

    /**
     * Gives the plain string, unlike Minecraft's toString, which gives a debug form.
     */
    @Override public String toString() { return getString(); }
}
