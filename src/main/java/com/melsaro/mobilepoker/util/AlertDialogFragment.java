/*
 * Builds two kinds of dialog from one fragment class. The Builder and createIndeterminate only
 * fill an arguments Bundle; onCreateDialog reads it back and picks the progress layout when the
 * indeterminate flag is set, and a plain alert otherwise. Both show paths refuse to show after the
 * manager has saved its state, or when a fragment with the same tag already exists. Progress
 * dialogs are found again by their per-type tag so they can be closed.
 */
package com.melsaro.mobilepoker.util;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A plain alert (title, message, one button) or an indeterminate progress dialog with a message.
 * Its texts are kept in its arguments, so it survives being recreated.
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * Keys of the arguments Bundle, shared by the Builder, createIndeterminate and onCreateDialog.
     */
    private static final String TITLE_KEY = "AlertDialogFragment.title";
    private static final String MESSAGE_KEY = "AlertDialogFragment.message";
    private static final String POSITIVE_BUTTON_KEY = "AlertDialogFragment.positiveButton";
    private static final String INDETERMINATE_KEY = "AlertDialogFragment.indeterminate";

    /**
     * The progress dialogs that can be open, one of each at a time.
     */
    public enum IndeterminateDialogType {
        CONNECTION,
        AUTHENTICATING;

        String getTag() {
            // CONNECTION gives "AlertDialogFragment.CONNECTION"; having one tag per type is what
            // limits each type to one open dialog.
            return AlertDialogFragment.class.getSimpleName() + "." + name();
        }
    }

    public static class Builder {
        private String title;
        private String message;
        /**
         * A string resource id; left at 0, it becomes android.R.string.ok in onCreateDialog.
         */
        private int positiveBtnString;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnString(int positiveBtnString) {
            this.positiveBtnString = positiveBtnString;
            return this;
        }

        public AlertDialogFragment build() {
            Bundle arguments = new Bundle();
            arguments.putString(TITLE_KEY, title);
            arguments.putString(MESSAGE_KEY, message);
            arguments.putInt(POSITIVE_BUTTON_KEY, positiveBtnString);
            // The texts travel in arguments rather than fields because the fragment manager
            // recreates the fragment with its no-argument constructor and restores only the
            // arguments.
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Opens the progress dialog of the type with the message, unless one of that type is open.
     */
    public static void createIndeterminate(FragmentManager fragmentManager, String message, IndeterminateDialogType type) {
        // Showing commits a fragment transaction, which throws once state is saved, so the request
        // is dropped instead.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(type.getTag()) != null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_KEY, message);
        arguments.putBoolean(INDETERMINATE_KEY, true);
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(arguments);
        // Back presses and outside taps cannot close it; cancelIndeterminate is the way to close
        // it.
        fragment.setCancelable(false);
        fragment.show(fragmentManager, type.getTag());
    }

    /**
     * Closes the progress dialog of the type if it is open.
     */
    public static void cancelIndeterminate(FragmentManager fragmentManager, IndeterminateDialogType type) {
        Fragment fragment = fragmentManager.findFragmentByTag(type.getTag());
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows this dialog under the tag, unless a dialog with that tag is already showing.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String message = arguments.getString(MESSAGE_KEY);
        // Progress dialogs have no title or button; only the message is used.
        if (arguments.getBoolean(INDETERMINATE_KEY)) {
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // 24 dp in pixels: at density 2.0 this is 48 px.
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(requireContext()));
            TextView messageView = new TextView(requireContext());
            messageView.setText(message);
            messageView.setPadding(padding, 0, 0, 0);
            layout.addView(messageView);
            builder.setView(layout);
            return builder.create();
        }
        String title = arguments.getString(TITLE_KEY);
        // An empty or null title gives no title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        int positiveButton = arguments.getInt(POSITIVE_BUTTON_KEY);
        builder.setPositiveButton(positiveButton != 0 ? positiveButton : android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
