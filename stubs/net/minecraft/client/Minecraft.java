// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ServerData currentServer;
    public SingleplayerServer singleplayerServer;
    public final Gui gui = new Gui();
    public static Minecraft getInstance() { return INSTANCE; }
    public void execute(Runnable task) { task.run(); }
    public ServerData getCurrentServer() { return currentServer; }
    public SingleplayerServer getSingleplayerServer() { return singleplayerServer; }
    public static class LocalPlayer { public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); } }
    public static class ServerData { public final String ip; public ServerData(String ip) { this.ip = ip; } }
    public record SingleplayerServer(String getLevelName) { public SingleplayerServer getWorldData() { return this; } }
    public static class Hud {
        /**
         * Empty here; in Minecraft these timings control how long titles show.
         */
        public void setTimes(int fadeIn, int stay, int fadeOut) {}
        public void setTitle(Component title) { System.out.println("[title] " + title.getString()); }
        public void setSubtitle(Component subtitle) { System.out.println("[subtitle] " + subtitle.getString()); }
    }
    public class Gui {
        public final Hud hud = new Hud();
        private Screen screen;
        public Screen screen() { return screen; }
        /**
         * Fixed width 320 and a single render here; Minecraft uses the window size and renders
         * every frame.
         */
        public void setScreen(Screen screen) { this.screen = screen; if (screen == null) System.out.println("[screen] closed"); else { screen.init(Minecraft.this, 320); screen.render(new GuiGraphics(), 0, 0, 0); } }
    }
}
