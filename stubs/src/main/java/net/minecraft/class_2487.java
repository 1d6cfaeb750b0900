// Stand-in for Minecraft's NbtCompound (class_2487): named values; a missing key reads as 0,
// false, "" or an empty compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    /**
     * Keys keep insertion order here, while Minecraft's compound keeps them in a hash map, so its
     * key order differs.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) { return entries.containsKey(key); }
    public void method_10551(String key) { entries.remove(key); }
    public Set<String> getKeys() { return entries.keySet(); }

    public void method_10569(String key, int value) { entries.put(key, value); }
    public void method_10549(String key, double value) { entries.put(key, value); }
    public void method_10556(String key, boolean value) { entries.put(key, value); }
    public void method_10582(String key, String value) { entries.put(key, value); }
    public void put(String key, class_2487 value) { entries.put(key, value); }

    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }
    public double method_10574(String key) { return entries.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean method_10577(String key) { return entries.get(key) instanceof Boolean b && b; }
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    @Override public String toString() { return entries.toString(); }
}
