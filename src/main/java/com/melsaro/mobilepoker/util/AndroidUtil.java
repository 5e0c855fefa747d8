/*
 * Groups static helpers that each stand alone: visibility changes that tolerate null, hiding the
 * keyboard, a network check, the device id, opening an address, a one-button alert and a fade on a
 * view's alpha. Alerts go through AlertDialogFragment.showDialog, so its tag and saved-state
 * checks apply.
 */
package com.melsaro.mobilepoker.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

/**
 * Helpers over Android's views, the keyboard, the network state and other activities.
 */
public final class AndroidUtil {
    private static final long FADE_DURATION_MILLIS = 300;

    private AndroidUtil() {
    }

    /**
     * A null view is ignored.
     */
    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the view GONE; a null view is ignored.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A visible view is hidden, any other is shown.
     */
    public static void toggleVisibility(View view) {
        // Unlike showView and hideView, this throws on a null view; INVISIBLE counts as not
        // visible, so such a view is shown.
        if (view.getVisibility() == View.VISIBLE) {
            hideView(view);
        } else {
            showView(view);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // With nothing focused, the decor view still gives the window token that the keyboard
            // call needs.
            focused = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no connectivity service, no active network, or a network that is
        // still connecting.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Silences the lint warning about reading the hardware-related ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the address in whatever app views it. Throws ActivityNotFoundException when none does.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * An alert with one OK button; an empty title shows none.
     */
    public static void showAlertDialog(FragmentManager fragmentManager, String tag, String title, String message) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveBtnString(android.R.string.ok);
        // Nothing is shown when a dialog with the tag is already present or the state is saved.
        builder.build().showDialog(fragmentManager, tag);
    }

    /**
     * Fades the view in (fadeIn true) or out.
     */
    public static void animateFadeInOutView(boolean fadeIn, View view) {
        animateFadeInOutView(fadeIn, view, null);
    }

    /**
     * Fades the view in (fadeIn true) or out; the listener hears the animation's end.
     */
    public static void animateFadeInOutView(boolean fadeIn, View view, AnimatorListenerAdapter listener) {
        // Stops a fade that is still running, so two animations do not fight over alpha.
        view.animate().cancel();
        if (fadeIn) {
            // Made visible first so the fade in can be seen. Fading out leaves visibility as it
            // is, so a faded view stays VISIBLE at alpha 0 and keeps its space.
            view.setVisibility(View.VISIBLE);
        }
        // Starts from the current alpha: a view already at 1 fades in with no visible change.
        view.animate()
                .alpha(fadeIn ? 1f : 0f)
                .setDuration(FADE_DURATION_MILLIS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // view.animate() returns the same animator each time, so the listener is
                        // cleared to keep it from hearing later animations of this view.
                        view.animate().setListener(null);
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }
                });
    }
}
