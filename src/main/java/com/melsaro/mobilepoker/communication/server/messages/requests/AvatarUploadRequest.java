/*
 * Turns a Bitmap into the avatar request. create() compresses it to PNG in memory, base64-encodes
 * the bytes and keeps only the resulting string.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import android.graphics.Bitmap;
import android.util.Base64;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.io.ByteArrayOutputStream;

/**
 * Sets the member's avatar to an image, sent as base64 PNG text.
 */
public class AvatarUploadRequest extends MessageRequest {

    private final String image;

    private AvatarUploadRequest(String image) {
        super(RequestType.AVATAR_UPLOAD);
        this.image = image;
    }

    public static AvatarUploadRequest create(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and a bitmap with many pixels
        // yields a long string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 text on one line, without the line breaks the DEFAULT flag
        // inserts every 76 characters.
        return new AvatarUploadRequest(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * The PNG image in base64.
     */
    public String getImage() {
        return image;
    }
}
