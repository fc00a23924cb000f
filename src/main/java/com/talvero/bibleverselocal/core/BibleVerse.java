package com.talvero.bibleverselocal.core;

/** A verse; the chat line adds the translation to the reference. */
public record BibleVerse(String titleReference, String translation, String text) {
    public String displayReference() { return titleReference + " (" + translation + ")"; }
}
