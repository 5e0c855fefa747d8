/*
 * Holds one value from the server, the new avatar's file name, exposed read-only.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The server's answer to an avatar change: the file name of the member's new avatar, which is
 * loaded from the server's HTTP address.
 */
public class AvatarUploadData {
    private String avatarFilename;

    public String getAvatarFilename() {
        return avatarFilename;
    }
}
