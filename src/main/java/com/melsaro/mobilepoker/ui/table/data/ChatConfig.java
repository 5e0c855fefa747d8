/*
 * Holds four chat switches that have getters only; each one defaults to false.
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * Which kinds of chat the skin offers, part of the server's settings.
 */
public class ChatConfig {

    /**
     * The flags are independent; no getter combines them, so quick chat, for example, is not
     * checked against chatEnabled here.
     */
    private boolean chatEnabled;
    private boolean globalChatEnabled;
    private boolean quickChatEnabled;
    private boolean emoticonsEnabled;

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isGlobalChatEnabled() {
        return globalChatEnabled;
    }

    public boolean isQuickChatEnabled() {
        return quickChatEnabled;
    }

    public boolean isEmoticonsEnabled() {
        return emoticonsEnabled;
    }
}
