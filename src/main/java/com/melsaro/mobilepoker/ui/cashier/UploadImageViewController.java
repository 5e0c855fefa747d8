/*
 * Uploads two verification images picked as content URIs. Each one is read, decoded to a bitmap,
 * re-compressed as JPEG at quality 50 and Base64-encoded on a new background thread. The results
 * go out as two ImageUploadRequests tagged IDENTIFICATION and OTHER. Both images must encode, or
 * no request is sent, and the caller gets no result or error back.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.requests.ImageUploadRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadImageViewController extends StockUIController {

    public UploadImageViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public UploadImageViewController(StockActivity stockActivity, StockFragment fragment, View view) {
        super(stockActivity, fragment, view);
    }

    public void startImageUpload(Uri identificationImage, Uri otherImage) {
        // Decoding and compressing run off the calling thread; the two sends then happen from this
        // worker thread, identification first.
        Thread imageUploadThread = new Thread(() -> {
            String stringImageIdentification = getStringImage(identificationImage);
            String stringImageOther = getStringImage(otherImage);
            // If either image fails, both are dropped, so the server never receives just one of
            // the pair.
            if (stringImageIdentification != null && stringImageOther != null) {
                uiMessageSender.sendMessage(ImageUploadRequest.create(stringImageIdentification, VerifyImageType.IDENTIFICATION));
                uiMessageSender.sendMessage(ImageUploadRequest.create(stringImageOther, VerifyImageType.OTHER));
            }
        });
        imageUploadThread.start();
    }

    private String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    private String getStringImage(Uri uri) {

        InputStream imageStream = null;
        String encodedImage = null;

        try {
            // Any failure, such as an unreadable URI, is caught below and leaves encodedImage
            // null. A stream that does not decode gives a null bitmap, whose compress call throws
            // and is caught the same way.
            imageStream = contentResolver.openInputStream(uri);
            final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
            encodedImage = encodeToBase64(selectedImage, Bitmap.CompressFormat.JPEG, 50);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return encodedImage;
    }

}
