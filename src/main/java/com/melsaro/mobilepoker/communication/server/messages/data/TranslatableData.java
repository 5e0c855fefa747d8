/*
 * Holds one language code and its text; a list of these carries one message in several languages.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A text the server sends in several languages, one of these for each: the language code and the
 * text in it.
 */
public class TranslatableData {
    private String language;
    private String text;

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
