/*
 * Two read-only flags. Nothing in this class sets them, so a plain new instance reports both as
 * false.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

/**
 * The server's settings of the lobby filter drawer: whether the privacy filter is offered, and
 * whether private tables are listed in the main lobby anyway (then the filter is not offered).
 */
public class LobbyFilterSettings {
    private boolean showPrivacy;
    private boolean showPrivateTablesInMainLobby;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowPrivateTablesInMainLobby() {
        return showPrivateTablesInMainLobby;
    }
}
