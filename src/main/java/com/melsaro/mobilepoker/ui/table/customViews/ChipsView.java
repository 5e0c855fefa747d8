/*
 * Builds, in code, a horizontal row of a chips image and a single-line amount text. It shows a
 * formatted amount while keeping its numeric value, and it animates the whole view between its own
 * place and another view's centre over 600 ms. Both moves measure the offset on screen first, so
 * both views must already be laid out. A move to another view ends by hiding this view; a move
 * from another view leaves it visible.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * A stack of chips with its amount: a player's bet in front of the seat, or one pot in the middle
 * of the table. It can fly from or to another view of the table.
 */
public class ChipsView extends LinearLayout {

    public static final int MOVE_ANIMATION_DURATION = 600;

    private ImageView chipsImageView;
    private PokerTextView balanceTextView;
    private double rawValue;

    public ChipsView(Context context) {
        super(context);
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        chipsImageView = new ImageView(context);
        chipsImageView.setImageResource(R.drawable.chips);
        int size = getResources().getDimensionPixelSize(R.dimen.chips_size);
        addView(chipsImageView, new LayoutParams(size, size));
        balanceTextView = new PokerTextView(context);
        balanceTextView.setTextColor(getResources().getColor(R.color.text_color));
        // The size is given in pixels because getDimension already returns pixels, and
        // COMPLEX_UNIT_PX keeps it from being scaled twice.
        balanceTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_size_extra_small));
        balanceTextView.setSingleLine(true);
        addView(balanceTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the formatted amount; the raw value is kept for the caller's comparisons.
     */
    public void setBalance(String balance, double rawValue) {
        this.rawValue = rawValue;
        balanceTextView.setText(balance);
    }

    public double getRawValue() {
        return rawValue;
    }

    public String getBalance() {
        return balanceTextView.getText().toString();
    }

    /**
     * The chips appear at the given view and fly to their own place.
     */
    public void moveFromViewAnimation(View fromView) {
        int[] delta = getDelta(fromView);
        setVisibility(VISIBLE);
        // The animation starts at the offset and ends at 0, so the chips slide home. For example,
        // a delta of (100, -50) starts them 100 px right of and 50 px above their place.
        TranslateAnimation animation = new TranslateAnimation(delta[0], 0, delta[1], 0);
        animation.setDuration(MOVE_ANIMATION_DURATION);
        startAnimation(animation);
    }

    /**
     * The chips fly from their own place to the given view and are hidden there.
     */
    public void moveToViewAnimation(View toView) {
        int[] delta = getDelta(toView);
        setVisibility(VISIBLE);
        // Here the offset is reached at the end. A TranslateAnimation moves only the drawing, so
        // the view's layout position stays unchanged.
        TranslateAnimation animation = new TranslateAnimation(0, delta[0], 0, delta[1]);
        animation.setDuration(MOVE_ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view at the end keeps the chips from reappearing at their own place
                // once the animation is over.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    /**
     * How far the other view's centre lies from this view's top left corner, on screen.
     */
    private int[] getDelta(View other) {
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(own);
        other.getLocationOnScreen(target);
        // The target is the other view's centre, while the origin is this view's top left corner.
        // For example, this view at (10, 20) and a 40 by 30 view at (100, 200) give (110, 195).
        return new int[]{target[0] + other.getWidth() / 2 - own[0], target[1] + other.getHeight() / 2 - own[1]};
    }
}
