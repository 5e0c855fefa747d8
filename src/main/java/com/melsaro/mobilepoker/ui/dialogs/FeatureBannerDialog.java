/*
 * Shows the banner the FeatureBannerHandler holds for one place in the app. makeBundle copies the
 * banner's title, message and image address into plain bundle strings, so building or restoring
 * the dialog needs no handler; onDialogViewCreated reads them back into an image, a title and a
 * message, and OK closes it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Shows the feature banner of one place of the app: its picture, title and text.
 */
public class FeatureBannerDialog extends StockAlertDialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String IMAGE_URL = "image_url";

    public static Bundle makeBundle(FeatureBannerHandler featureBannerHandler, FeatureBanner.FeatureBannerLocation location) {
        Bundle bundle = new Bundle();
        FeatureBanner banner = featureBannerHandler.getBannerForLocation(location);
        // With no banner for the location the bundle stays empty; the dialog then hides the image
        // and shows empty title and message.
        if (banner != null) {
            bundle.putString(TITLE, banner.getTitle());
            bundle.putString(MESSAGE, banner.getMessage());
            bundle.putString(IMAGE_URL, banner.getImageUrl());
        }
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.feature_banner_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        ImageView image = view.findViewById(R.id.feature_banner_image);
        String imageUrl = arguments.getString(IMAGE_URL);
        // TextUtils.isEmpty covers both a missing and an empty address; only a non-empty one is
        // handed to ImageUtil.
        if (TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            ImageUtil.setImage(image, imageUrl);
        }
        ((TextView) view.findViewById(R.id.feature_banner_title)).setText(arguments.getString(TITLE));
        ((TextView) view.findViewById(R.id.feature_banner_message)).setText(arguments.getString(MESSAGE));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
