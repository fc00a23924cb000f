// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
public class Screen {
    public final List<Button> buttons = new ArrayList<>();
    protected final Component title;
    protected final Font font = new Font();
    protected Minecraft minecraft;
    protected int width;
    protected Screen(Component title) { this.title = title; }
    /**
     * Takes no height; Minecraft's init also receives one.
     */
    public final void init(Minecraft minecraft, int width) { this.minecraft = minecraft; this.width = width; buttons.clear(); init(); }
    protected void init() {}
    protected void addRenderableWidget(Button widget) { buttons.add(widget); }
    /**
     * Prints button labels instead of drawing.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) { buttons.forEach(button -> System.out.println("[" + button.getMessage().getString() + "]")); }
    public void onClose() { minecraft.gui.setScreen(null); }
}
