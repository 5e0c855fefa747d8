/*
 * Keeps two image choices from the system content picker and hands both to the upload controller
 * only when both are set. Each choice button opens the picker filtered to images, and the picker's
 * callback stores its result in the matching field. The upload button checks both fields first and
 * shows a short toast while either one is missing.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.UploadImageViewController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * Verification page of the cashier: the member picks a photo of an identification document and
 * one of another paper, and uploads both.
 */
public class VerifyFragment extends StockFragment {

    /**
     * Null until the picker returns an image. A cancelled pick hands back null, which clears an
     * earlier choice.
     */
    private Uri identificationImage;
    private Uri otherImage;
    /**
     * The launchers are registered in field initializers, so registration happens while the
     * fragment is built, before it is created, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<String> identificationPicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> identificationImage = uri);
    private final ActivityResultLauncher<String> otherPicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> otherImage = uri);
    /**
     * Built in createControllersView, so the upload button's click can reach it only after the
     * view exists.
     */
    private UploadImageViewController uploadImageViewController;

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        uploadImageViewController = new UploadImageViewController(getStockActivity(), this, view);
        view.findViewById(R.id.verify_identification_button).setOnClickListener(v -> identificationPicker.launch("image/*"));
        view.findViewById(R.id.verify_other_button).setOnClickListener(v -> otherPicker.launch("image/*"));
        view.findViewById(R.id.verify_upload_button).setOnClickListener(v -> {
            // Both images are required; one alone does not start an upload.
            if (identificationImage == null || otherImage == null) {
                PokerToast.showToast(requireContext(), getString(R.string.verify_choose_both), Toast.LENGTH_SHORT);
            } else {
                uploadImageViewController.startImageUpload(identificationImage, otherImage);
            }
        });
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_verify_layout;
    }
}
