/*
 * Drives the mod through the scripted game: start() boots it over a malformed config and keeps the
 * startup log, then each test feeds lines to Main.handle and matches the console text. All tests
 * share one game and the config file under run/config, so changed profiles carry over from one
 * test to the next.
 */
package com.talvero.bibleverselocal;

import static com.talvero.bibleverselocal.core.DeliveryPolicy.shouldDeliver;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.talvero.bibleverselocal.config.ConfigStore;
import java.io.*;
import java.nio.file.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

/** Plays the jobs through the stand-in game. */
class BibleVerseLocalClientTest {
    static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    static String startLog;

    @BeforeAll static void start() throws IOException {
        // A lone '{' cannot be parsed, so startup must fall back to the defaults.
        Files.writeString(Files.createDirectories(Path.of("run/config")).resolve("bibleverse-local.json"), "{");
        // stderr joins the same buffer, so log lines and game prints arrive interleaved in one
        // string.
        System.setOut(new PrintStream(OUTPUT, true, UTF_8));
        System.setErr(System.out);
        Main.start();
        startLog = OUTPUT.toString(UTF_8);
    }

    static String play(String... lines) {
        OUTPUT.reset();
        for (String line : lines) Main.handle(line);
        return OUTPUT.toString(UTF_8);
    }

    @Test void startsDespiteAnUnreadableConfig() {
        assertTrue(startLog.matches("(?s).*WARN.*Could not read.*Local 1.0.0 initialized \\(client only\\)\n"));
    }

    @Test void loginVerseOncePerCooldown() {
        // Nothing shows for 120 ticks after joining; tick 121 brings the title, the subtitle and a
        // KJV chat line.
        assertEquals("", play("join login", "tick 120"));
        assertTrue(play("tick 1").matches("(?s)\\[title] .*\\[subtitle] .*\\[chat] ✟ .* \\(KJV\\) — .*"));
        assertEquals("", play("leave", "join login", "tick 121"));
        // every_login means a zero cooldown, so both later joins show a title, and two titles
        // split into three parts.
        assertEquals(3, play("/bibleverselocal frequency every_login", "leave", "join login", "tick 121", "leave",
                "join login", "tick 121").split("\\[title]").length);
    }

    @Test void deliveryPolicy() {
        // 100 - 0 = 100 meets the cooldown of 100, while 100 - 1 = 99 does not; a disabled or
        // suppressed profile gets nothing even with a zero cooldown.
        assertTrue(shouldDeliver(true, false, 0, 100, 100) && !shouldDeliver(true, false, 1, 100, 100));
        assertFalse(shouldDeliver(false, false, 0, 100, 0) || shouldDeliver(true, true, 0, 100, 0));
    }

    @Test void commandsChangeOnlyTheJoinedServerAndPersist() {
        // The bare frequency command must print an error, and 'other' is a new profile that copies
        // the enabled 12-hour defaults.
        assertTrue(play("join config", "/bibleverselocal toggle", "/bibleverselocal frequency weekly",
                "/bibleverselocal frequency", "/bibleverselocal preview", "/bibleverselocal status", "join other",
                "/bibleverselocal status").matches("(?s).*disabled.*error.*title.*Local Fabric mod \\| disabled \\| "
                + "Once a week.*enabled \\| Every 12 hours\n"));
        // Reads the file back: the key is server: plus the address, and preview left
        // lastReceivedEpochMs at 0.
        var saved = new ConfigStore(null).load().profile("server:config");
        assertTrue(!saved.enabled && saved.lastReceivedEpochMs == 0 && saved.cooldownMs() == 7 * 24 * 3_600_000L);
    }

    @Test void paperPresenceStandsDown() {
        assertTrue(play("join paper0", "payload bibleverse:presence 0", "tick 121").contains("[title]"));
        // Protocol 1 makes the mod stand down: there is no title by tick 130, and the output is
        // exactly these two chat lines.
        assertTrue(play("join paper1", "payload bibleverse:presence 1", "tick 130", "/bibleverselocal preview",
                "/bibleverselocal status").matches("\\[chat] .*standing down.\n\\[chat] \\[Bible] Paper server .*\n"));
    }

    @Test void settingsScreen() {
        assertTrue(play("world Screen", "key b", "click Verses", "click Frequency", "click Preview", "click Done")
                .matches("(?s).*World: screen.*\\[Verses: Off].*Once a day].*\\[title].*closed\n"));
        // The last toggle turns the defaults on again for the other tests.
        String out = play("leave", "/bibleverselocal", "mods", "click Verses", "click Done", "join seeded",
                "/bibleverselocal status", "leave", "/bibleverselocal toggle");
        assertTrue(out.contains("Defaults for new servers and worlds") && !out.contains("closed"));
        assertTrue(out.contains("mod | disabled | Every 12 hours"));
    }
}
