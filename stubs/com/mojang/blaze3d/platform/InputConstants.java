// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;
/**
 * Type lacks Minecraft's SCANCODE and MOUSE.
 */
public class InputConstants {
    public static final int KEY_B = 66;
    public enum Type { KEYSYM }
}
