/*
 * Lets ModMenu open the settings screen with ModMenu's screen as parent, using the client
 * singleton, which throws if client initialization has not run.
 */
package com.talvero.bibleverselocal;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.talvero.bibleverselocal.screen.BibleVerseSettingsScreen;

/** ModMenu factory for the settings screen. */
public final class BibleVerseModMenuApi implements ModMenuApi {
    @Override public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new BibleVerseSettingsScreen(BibleVerseLocalClient.getInstance(), parent);
    }
}
