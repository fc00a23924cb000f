/*
 * Returns a random verse from a small built-in King James table as an already completed future, so
 * callers never wait on I/O. Each table row holds the reference and then the text, and the
 * translation is always KJV.
 */
package com.talvero.bibleverselocal.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadLocalRandom;

/** Picks a King James Version verse: public domain, and at hand offline. */
public final class VerseService {
    private static final String[][] VERSES = {
        {"John 3:16", "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life."},
        {"Psalm 23:1", "The LORD is my shepherd; I shall not want."},
    };

    public CompletableFuture<BibleVerse> fetch() {
        String[] verse = VERSES[ThreadLocalRandom.current().nextInt(VERSES.length)];
        return CompletableFuture.completedFuture(new BibleVerse(verse[0], "KJV", verse[1]));
    }
}
