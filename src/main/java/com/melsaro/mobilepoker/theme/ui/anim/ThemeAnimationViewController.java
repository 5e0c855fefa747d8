/*
 * initView adds a full-screen image view on top of the controller's root view. Each updateData
 * then looks up the location's drawable in the theme resources and runs one alpha animation from 0
 * to 1 and back to 0. The running animator is kept in a field, so a new update or cancelAnimation
 * can stop it first. initView must run before updateData; until it has, updates are ignored.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;

/**
 * Plays the chosen theme's animation for a screen: the theme's image for the location fades in
 * over the screen and out again, once per update. Nothing plays when the theme has no image for
 * the location.
 */
public class ThemeAnimationViewController extends StockViewController<AnimationLocation> {
    /**
     * Length in ms of the whole fade, in and out together, so each half takes about 750 ms.
     */
    private static final long FADE_DURATION = 1500;

    private ImageView animationView;
    private ObjectAnimator animator;

    public ThemeAnimationViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView() {
        animationView = new ImageView(context);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.setVisibility(View.GONE);
        // Not clickable, so touches pass through to the screen beneath it.
        animationView.setClickable(false);
        ((ViewGroup) rootView).addView(animationView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void updateData(AnimationLocation location) {
        if (location == null || animationView == null) {
            return;
        }
        // With no saved theme id the lookup is skipped, and a missing drawable also ends the
        // update, so nothing plays.
        Drawable drawable = resources.getThemeId() == null ? null : resources.getDrawable(location.getDrawableName());
        if (drawable == null) {
            return;
        }
        // Stops a fade that is still running from an earlier update before the image is swapped.
        cancelAnimation();
        animationView.setImageDrawable(drawable);
        animationView.setAlpha(0f);
        animationView.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(animationView, View.ALPHA, 0f, 1f, 0f);
        animator.setDuration(FADE_DURATION);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // This also runs after cancel, because a cancelled animator ends too, so a stopped
                // fade never leaves the image showing.
                animationView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
