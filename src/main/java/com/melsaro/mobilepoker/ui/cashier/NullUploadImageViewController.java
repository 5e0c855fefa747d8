/*
 * Upload requests are ignored: startImageUpload does nothing.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.net.Uri;

public class NullUploadImageViewController extends UploadImageViewController {

    public NullUploadImageViewController() {
        super(null);
    }

    @Override
    public void startImageUpload(Uri identificationImage, Uri otherImage) {
        // NOP
    }

}
