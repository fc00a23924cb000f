/*
 * Runs a client-only Fabric mod that shows a verse as an on-screen title and a chat line a short
 * delay after joining a world or server, and stands down when a server announces itself through a
 * presence payload. Join and disconnect events reset the per-session state and bump sessionId. The
 * end-of-tick handler counts down to requestVerse, which checks DeliveryPolicy, fetches
 * asynchronously, and then rechecks the session on the client thread before showing the verse and
 * saving. Preferences are kept per profile key, built from the server address or singleplayer
 * world name, and commands, the key binding and the settings screen all act on the current
 * profile. onInitializeClient must run before getInstance or preferences are used.
 */
package com.talvero.bibleverselocal;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommands.literal;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.talvero.bibleverselocal.config.ConfigStore;
import com.talvero.bibleverselocal.config.LocalConfig;
import com.talvero.bibleverselocal.core.BibleVerse;
import com.talvero.bibleverselocal.core.DeliveryPolicy;
import com.talvero.bibleverselocal.core.VerseService;
import com.talvero.bibleverselocal.network.PaperPresencePayload;
import com.talvero.bibleverselocal.screen.BibleVerseSettingsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Minecraft client lifecycle adapter for the Bible Verse Local Fabric mod. */
public final class BibleVerseLocalClient implements ClientModInitializer {
    public static final String MOD_ID = "bibleverse-local";

    /**
     * Set in onInitializeClient; getInstance throws until then.
     */
    private static BibleVerseLocalClient instance;

    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * At the standard 20 ticks per second this is about six seconds after joining.
     */
    private static final int LOGIN_DELAY_TICKS = 120;
    /**
     * Order defines the cycle used by cycleFrequency, which wraps from "weekly" back to
     * "every_login"; the same strings appear as command literals and displayFrequency cases.
     */
    private static final String[] FREQUENCIES = {"every_login", "6h", "12h", "24h", "weekly"};

    private final VerseService verseService = new VerseService();
    private final ConfigStore configStore = new ConfigStore(LOGGER);
    /**
     * Loaded once at startup; every change saves the whole config, not just the current profile.
     */
    private LocalConfig config;
    private KeyMapping settingsKey;

    /**
     * Incremented on every join and disconnect so a fetch started in an earlier session is
     * discarded when it completes.
     */
    private long sessionId;
    private String profileKey = "default";
    /**
     * -1 means no delivery is pending; otherwise it counts the ticks left before the login verse.
     */
    private int ticksUntilDelivery = -1;
    private boolean paperPresent;
    /**
     * Keeps fetches from overlapping; cleared when a fetch's result is handled and on join or
     * disconnect.
     */
    private boolean fetchInFlight;

    @Override public void onInitializeClient() {
        instance = this;
        // Config is loaded before any handler that reads preferences is registered.
        config = configStore.load();
        registerPaperPresence();
        registerConnectionEvents();
        registerCommands();
        registerSettingsKey();
        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);

        // orElseThrow fails startup if no container is registered under MOD_ID.
        String version = FabricLoader.getInstance().getModContainer(MOD_ID)
                .orElseThrow().getMetadata().getVersion().getFriendlyString();
        LOGGER.info("Bible Verse Local {} initialized (client only)", version);
    }

    private void registerPaperPresence() {
        PayloadTypeRegistry.clientboundPlay().register(PaperPresencePayload.TYPE, PaperPresencePayload.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(PaperPresencePayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    // Payloads with a protocol version below 1 are ignored; a valid one also
                    // cancels any pending login delivery.
                    if (payload.protocolVersion() >= 1) {
                        paperPresent = true;
                        ticksUntilDelivery = -1;
                    }
                }));
    }

    private void registerConnectionEvents() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            sessionId++;
            paperPresent = false;
            fetchInFlight = false;
            // The profile is chosen at join time, so later preference reads and writes apply to
            // this server or world.
            profileKey = profileKey(client);
            ticksUntilDelivery = LOGIN_DELAY_TICKS;
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            sessionId++;
            paperPresent = false;
            fetchInFlight = false;
            ticksUntilDelivery = -1;
            // Outside a connection, preferences fall back to the shared default profile.
            profileKey = "default";
        });
    }

    private void registerSettingsKey() {
        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "settings"));
        settingsKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.bibleverse-local.open_settings",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_B,
                category));
    }

    private void onEndTick(Minecraft client) {
        while (settingsKey.consumeClick()) openSettings(client);
        // The countdown does not advance while there is no player, so loading time is not counted.
        if (ticksUntilDelivery < 0 || client.player == null) return;
        // Post-decrement: starting from 120, the check sees 0 on the 121st counted tick, and the
        // request fires then.
        if (ticksUntilDelivery-- == 0) {
            ticksUntilDelivery = -1;
            requestVerse(client, false);
        }
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LiteralArgumentBuilder<FabricClientCommandSource> frequency = literal("frequency")
                    .then(frequencyCommand("every_login"))
                    .then(frequencyCommand("6h"))
                    .then(frequencyCommand("12h"))
                    .then(frequencyCommand("24h"))
                    .then(frequencyCommand("weekly"));
            // The bare command opens the settings screen; the subcommands map onto toggle,
            // preview, status and the frequency literals.
            dispatcher.register(literal("bibleverselocal")
                    .executes(context -> {
                        openSettings(Minecraft.getInstance());
                        return Command.SINGLE_SUCCESS;
                    })
                    .then(literal("toggle").executes(context -> {
                        toggle();
                        return Command.SINGLE_SUCCESS;
                    }))
                    .then(literal("preview").executes(context -> {
                        requestVerse(Minecraft.getInstance(), true);
                        return Command.SINGLE_SUCCESS;
                    }))
                    .then(literal("status").executes(context -> {
                        sendStatus(Minecraft.getInstance());
                        return Command.SINGLE_SUCCESS;
                    }))
                    .then(frequency));
        });
    }

    private LiteralArgumentBuilder<FabricClientCommandSource> frequencyCommand(String frequency) {
        return literal(frequency).executes(context -> {
            setFrequency(frequency);
            return Command.SINGLE_SUCCESS;
        });
    }

    /**
     * A preview bypasses DeliveryPolicy and the enabled checks and does not update the
     * last-received time.
     */
    private void requestVerse(Minecraft client, boolean preview) {
        if (client.player == null || fetchInFlight) return;
        if (paperPresent) {
            client.player.sendSystemMessage(Component.literal(
                    "[Bible] The Paper server version is active, so the local mod is standing down.")
                    .withColor(0xAAAAAA));
            return;
        }

        LocalConfig.Preferences preferences = preferences();
        long now = System.currentTimeMillis();
        // Scheduled deliveries are gated on the enabled flag, the stored last-received time, the
        // current time and the profile's cooldown.
        if (!preview && !DeliveryPolicy.shouldDeliver(
                preferences.enabled, false, preferences.lastReceivedEpochMs,
                now, preferences.cooldownMs())) {
            return;
        }

        fetchInFlight = true;
        // Captured so the callback can tell whether a disconnect or reconnect happened while the
        // fetch was running.
        long requestedSession = sessionId;
        verseService.fetch().thenAccept(verse -> client.execute(() -> {
            fetchInFlight = false;
            // State may have changed during the fetch: the player may be gone, a presence payload
            // may have arrived, or the session may have been replaced.
            if (client.player == null || paperPresent || requestedSession != sessionId) return;
            // Rechecked because the profile may have been disabled while the fetch was running.
            if (!preview && !preferences().enabled) return;
            showVerse(client, verse);
            if (!preview) {
                // Stamped when the verse is shown and saved, so the cooldown carries over to later
                // sessions.
                preferences().lastReceivedEpochMs = System.currentTimeMillis();
                configStore.save(config);
            }
        }));
    }

    private void showVerse(Minecraft client, BibleVerse verse) {
        String text = verse.text();
        // A 100-character text becomes its first 77 characters plus "...", 80 in total; text of
        // exactly 80 characters is kept whole; the chat line always gets the full text.
        String subtitle = text.length() > 80 ? text.substring(0, 77) + "..." : text;
        // Fade in 20 ticks, stay 200, fade out 20.
        client.gui.hud.setTimes(20, 200, 20);
        client.gui.hud.setTitle(Component.literal(verse.titleReference()).withColor(0xFFD54F));
        client.gui.hud.setSubtitle(Component.literal(subtitle).withColor(0xFFFFFF));
        client.player.sendSystemMessage(Component.literal("✟ ").withColor(0xFFD700)
                .append(Component.literal(verse.displayReference()).withColor(0xFFD54F))
                .append(Component.literal(" — ").withColor(0xAAAAAA))
                .append(Component.literal(text).withColor(0xFFFFFF)));
    }

    public void openSettings(Minecraft client) {
        // The current screen is passed as the parent.
        client.gui.setScreen(new BibleVerseSettingsScreen(this, client.gui.screen()));
    }

    public LocalConfig.Preferences preferences() {
        return config.profile(profileKey);
    }

    public static BibleVerseLocalClient getInstance() {
        if (instance == null) throw new IllegalStateException("Bible Verse Local is not initialized");
        return instance;
    }

    public String preferenceScope() {
        // For example, "server:host" displays as "Server: host".
        if (profileKey.startsWith("server:")) return "Server: " + profileKey.substring("server:".length());
        if (profileKey.startsWith("singleplayer:")) {
            return "World: " + profileKey.substring("singleplayer:".length());
        }
        return "Defaults for new servers and worlds";
    }

    public boolean isPaperPresent() { return paperPresent; }

    /**
     * Only the current profile is flipped; the confirmation is sent only while in game.
     */
    public void toggle() {
        LocalConfig.Preferences preferences = preferences();
        preferences.enabled = !preferences.enabled;
        configStore.save(config);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal(
                    "[Bible] Local verses " + (preferences.enabled ? "enabled." : "disabled."))
                    .withColor(preferences.enabled ? 0x55FF55 : 0xFF5555));
        }
    }

    public void setFrequency(String frequency) {
        preferences().frequency = frequency;
        // Choosing "every_login" clears the stored last-delivery time before saving. The value is
        // not validated here; the commands pass only the five literals.
        if ("every_login".equals(frequency)) preferences().lastReceivedEpochMs = 0L;
        configStore.save(config);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal(
                    "[Bible] Local frequency: " + displayFrequency(frequency)).withColor(0x55FF55));
        }
    }

    public void cycleFrequency() {
        String current = preferences().frequency;
        // An unknown or null current value leaves next at 0, so cycling selects "every_login"; for
        // example, "12h" at index 2 moves to "24h", and "weekly" at index 4 gives (4+1)%5=0.
        int next = 0;
        for (int i = 0; i < FREQUENCIES.length; i++) {
            if (FREQUENCIES[i].equals(current)) next = (i + 1) % FREQUENCIES.length;
        }
        setFrequency(FREQUENCIES[next]);
    }

    public void preview() {
        requestVerse(Minecraft.getInstance(), true);
    }

    public String displayFrequency() {
        return displayFrequency(preferences().frequency);
    }

    private static String displayFrequency(String frequency) {
        // Null and unrecognized values display the same as "12h".
        return switch (frequency == null ? "12h" : frequency) {
            case "every_login" -> "Every login";
            case "6h" -> "Every 6 hours";
            case "24h" -> "Once a day";
            case "weekly" -> "Once a week";
            default -> "Every 12 hours";
        };
    }

    private void sendStatus(Minecraft client) {
        if (client.player == null) return;
        String owner = paperPresent ? "Paper server (local suppressed)" : "Local Fabric mod";
        client.player.sendSystemMessage(Component.literal("[Bible] " + owner + " | "
                + (preferences().enabled ? "enabled" : "disabled") + " | " + displayFrequency())
                .withColor(0xFFCC55));
    }

    private static String profileKey(Minecraft client) {
        // Lowercased so differences in letter case in the address or world name map to the same
        // profile; a multiplayer server is checked before the singleplayer world.
        if (client.getCurrentServer() != null) return "server:" + client.getCurrentServer().ip.toLowerCase();
        if (client.getSingleplayerServer() != null) {
            return "singleplayer:" + client.getSingleplayerServer().getWorldData().getLevelName().toLowerCase();
        }
        return "default";
    }
}
