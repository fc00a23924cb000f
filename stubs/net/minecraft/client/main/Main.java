// Stand-in for the game: starts the mod as the loader does, then plays input lines.
package net.minecraft.client.main;
import com.mojang.brigadier.*;
import com.terraformersmc.modmenu.api.*;
import io.netty.buffer.*;
import java.io.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.keymapping.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.loader.api.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final Minecraft GAME = Minecraft.getInstance();
    /**
     * Unlike Minecraft's Main, which launches the game client, this boots the mod and then replays
     * each line of standard input through handle.
     */
    public static void main(String[] args) {
        start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Main::handle);
    }
    public static void start() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(DISPATCHER, null));
    }
    /**
     * Maps one line to a game event (join, leave, tick, key, payload, click or mods), or else to a
     * client command; a RuntimeException becomes an [error] line.
     */
    public static void handle(String line) {
        String[] words = line.split(" ");
        String rest = line.substring(line.indexOf(' ') + 1);
        try {
            switch (words[0]) {
                case "join", "world" -> {
                    GAME.currentServer = words[0].equals("join") ? new Minecraft.ServerData(rest) : null;
                    GAME.singleplayerServer = GAME.currentServer == null ? new Minecraft.SingleplayerServer(rest) : null;
                    GAME.player = new Minecraft.LocalPlayer();
                    ClientPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(null, null, GAME));
                }
                case "leave" -> {
                    ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, GAME));
                    GAME.player = null;
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(rest) : 1);
                case "key" -> {
                    KeyMappingHelper.MAPPINGS.forEach(mapping -> { if (mapping.key == rest.toUpperCase().charAt(0)) mapping.clicks++; });
                    tick(1);
                }
                case "payload" -> ClientPlayNetworking.receive(words[1], Unpooled.buffer().writeInt(Integer.parseInt(words[2])));
                case "click" -> {
                    Screen screen = GAME.gui.screen();
                    screen.buttons.stream().filter(button -> button.getMessage().getString().startsWith(rest)).findFirst().orElseThrow().onPress();
                    if (GAME.gui.screen() == screen) screen.render(new GuiGraphics(), 0, 0, 0);
                }
                case "mods" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                        .forEach(api -> GAME.gui.setScreen(api.getModConfigScreenFactory().create(GAME.gui.screen())));
                default -> DISPATCHER.execute(line.replaceFirst("^/", ""), null);
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }
    private static void tick(int times) {
        for (int i = 0; i < times; i++) ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(GAME));
    }
}
