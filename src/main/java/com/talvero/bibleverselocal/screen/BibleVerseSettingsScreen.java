/*
 * Settings menu for BibleVerseLocalClient with four buttons that toggle verses, cycle the
 * frequency, preview a verse and close. Each button calls straight into the mod, and the mod's
 * preferences() and displayFrequency() feed the labels. The header shows mod.preferenceScope() so
 * the user sees which profile the buttons change, plus a red notice while isPaperPresent() is
 * true.
 */
package com.talvero.bibleverselocal.screen;

import com.talvero.bibleverselocal.BibleVerseLocalClient;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Settings for the current server or world, or the defaults. */
public final class BibleVerseSettingsScreen extends Screen {
    private final BibleVerseLocalClient mod;
    private final Screen parent;

    public BibleVerseSettingsScreen(BibleVerseLocalClient mod, Screen parent) {
        super(Component.literal("Bible Verse Local"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override protected void init() {
        addButton(70, () -> "Verses: " + (mod.preferences().enabled ? "On" : "Off"), mod::toggle);
        addButton(95, () -> "Frequency: " + mod.displayFrequency(), mod::cycleFrequency);
        addButton(120, () -> "Preview", mod::preview);
        addButton(150, () -> "Done", this::onClose);
    }

    /** Reads the label again after a press, so the button shows the new state. */
    private void addButton(int y, Supplier<String> label, Runnable action) {
        addRenderableWidget(Button.builder(Component.literal(label.get()), button -> {
            action.run();
            button.setMessage(Component.literal(label.get()));
        }).bounds(width / 2 - 100, y, 200, 20).build());
    }

    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // The title, scope and Paper lines sit at y 20, 35 and 50, above the first button at 70,
        // so they never overlap it.
        graphics.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF);
        graphics.drawCenteredString(font, Component.literal(mod.preferenceScope()), width / 2, 35, 0xAAAAAA);
        if (mod.isPaperPresent()) {
            graphics.drawCenteredString(font, Component.literal("Paper server version active"), width / 2, 50, 0xFF5555);
        }
        super.render(graphics, mouseX, mouseY, delta);
    }

    /**
     * Shows parent instead of the base class's close, so a menu opened from another screen leads
     * back to that screen.
     */
    @Override public void onClose() { minecraft.gui.setScreen(parent); }
}
