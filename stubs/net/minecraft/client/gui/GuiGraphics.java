// Stand-in for Minecraft.
package net.minecraft.client.gui;
import net.minecraft.network.chat.*;
public class GuiGraphics {
    /**
     * Prints instead of drawing.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int colour) { System.out.println(text.getString()); }
}
