// Stand-in for Minecraft's PlayerEntity (class_1657): a named player that keeps the chat and
// action-bar messages it receives. A dead player stays in its world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final List<Message> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public static class_5132.class_5133 createPlayerAttributes() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }

    public List<Message> getMessages() { return messages; }

    public abstract boolean method_7337();

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public class_3419 getSoundCategory() { return class_3419.field_15248; }

    @Override
    public boolean method_5679(class_1282 source) {
        // Creative players resist every source here, even void damage, which in Minecraft still
        // hurts them.
        return super.method_5679(source) || method_7337() || method_7325();
    }

    public record Message(class_2561 text, boolean actionBar) {}
}
