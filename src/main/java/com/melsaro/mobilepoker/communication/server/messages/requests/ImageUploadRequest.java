/*
 * Pairs image text that is already encoded with its VerifyImageType in an IMAGE_UPLOAD request.
 * Unlike AvatarUploadRequest, create() does no encoding, so the caller supplies the base64 string.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.cashier.VerifyImageType;

/**
 * Uploads an image (base64 text) that verifies the member's account: an identification document or
 * another paper, as the image type says.
 */
public class ImageUploadRequest extends MessageRequest {

    private final String image;
    /**
     * Says which verification paper the image shows; a null type is stored as it is.
     */
    private final VerifyImageType imageType;

    private ImageUploadRequest(String image, VerifyImageType imageType) {
        super(RequestType.IMAGE_UPLOAD);
        this.image = image;
        this.imageType = imageType;
    }

    public static ImageUploadRequest create(String image, VerifyImageType imageType) {
        return new ImageUploadRequest(image, imageType);
    }

    public String getImage() {
        return image;
    }

    public VerifyImageType getImageType() {
        return imageType;
    }
}
