/*
 * Adds a timed, translucent bar to a button. startProgressAnimation drives a ValueAnimator whose
 * updates store the fraction in progress and invalidate the view, and onDraw paints that fraction
 * of the width over the button's face. stopProgressAnimation, which also runs on detach, cancels
 * the animator, and a per-run canceled flag keeps a canceled run from reaching its end work. Only
 * one run exists at a time, because each start first stops the last.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.melsaro.mobilepoker.util.Lambda;

/**
 * The app's button. It can show a time limit as a bar across its face that runs over the given
 * time, and then runs a piece of work.
 */
public class PokerButton extends AppCompatButton {
    /**
     * White at about a third opacity (80 of 255), so the label stays readable under the bar.
     */
    private static final int PROGRESS_COLOR = Color.argb(80, 255, 255, 255);

    private final Paint progressPaint = new Paint();
    private ValueAnimator progressAnimator;
    /**
     * Fraction of the width covered, from 0 to 1; 0 draws nothing.
     */
    private float progress;

    public PokerButton(Context context) {
        super(context);
        init();
    }

    public PokerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs the bar over the duration, replacing a running one; with countDown it empties,
     * otherwise it fills. When the time is up, onEnd runs and the bar disappears.
     */
    public void startProgressAnimation(long durationMillis, Lambda onEnd, boolean countDown) {
        // Stopping first cancels the old run, whose canceled flag keeps its onEnd from firing, so
        // only the newest run's work can run.
        stopProgressAnimation();
        progressAnimator = countDown ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        // setDuration throws on a negative value, so the value is clamped; a duration of 0 ends at
        // once and still runs onEnd.
        progressAnimator.setDuration(Math.max(0, durationMillis));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per run because Android calls onAnimationEnd after onAnimationCancel too; this
            // flag tells a canceled run from a finished one.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset on both finish and cancel, so a finished count-down or fill leaves no bar
                // behind.
                progress = 0f;
                invalidate();
                if (!canceled && onEnd != null) {
                    onEnd.execute();
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Removes the bar without running its end work.
     */
    public void stopProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // Dropping the reference lets the next call skip the cancel.
            progressAnimator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator, so it no longer invalidates a detached view and its onEnd never runs
        // after the button has left the window.
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0f) {
            // Drawn after the button itself, from the left edge: a button 200 px wide at progress
            // 0.25 gets a 50 px bar.
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        }
    }
}
