/*
 * Template for alert dialogs. onCreateDialog inflates the layout, applies the dialog background
 * and puts the view in a builder themed with the fragment's theme. It then hands both the view and
 * the builder to the subclass.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Dialog base that inflates getLayout() into an AlertDialog. Subclasses wire the inflated view and
 * return the dialog from onDialogViewCreated, usually builder.create().
 */
public abstract class StockAlertDialogFragment extends StockDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent because the builder, not a container, receives it,
        // so layout params on the layout's root are not applied.
        View view = getLayoutInflater().inflate(getLayout(), null);
        setDialogBackground(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), getTheme());
        builder.setView(view);
        return onDialogViewCreated(view, builder, savedInstanceState);
    }

    protected abstract Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState);
}
