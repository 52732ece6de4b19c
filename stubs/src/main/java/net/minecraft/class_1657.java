// Stand-in for Minecraft's PlayerEntity (class_1657): messages are printed.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    /** sendMessage: to the action bar when overlay, else to chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
