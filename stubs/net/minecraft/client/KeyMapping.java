// Stand-in for Minecraft.
package net.minecraft.client;
import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.*;
public class KeyMapping {
    public final int key;
    public int clicks;
    /**
     * Drops name, type and category, unlike Minecraft.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; }
    public boolean consumeClick() { return clicks > 0 && clicks-- > 0; }
    public record Category(Identifier id) { public static Category register(Identifier id) { return new Category(id); } }
}
