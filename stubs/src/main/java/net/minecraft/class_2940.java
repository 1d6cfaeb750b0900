// Stand-in for Minecraft's TrackedData (class_2940): the key of one tracked entity value.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {
}
