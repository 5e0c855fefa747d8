/*
 * Draws a stroked arc whose sweep shrinks from a full circle toward nothing as time passes after
 * start(). The drawable posts itself as a Runnable every 50 ms through scheduleSelf. Each run
 * invalidates it, so draw recomputes the fraction left from the uptime clock. Rescheduling ends
 * once the elapsed time reaches the duration or stop() is called. Before start() the elapsed time
 * is 0, so the ring is drawn full.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * The ring round the seat of the player to act. It empties over the time the player has left.
 */
public class PlayerWaitingAnimationDrawable extends Drawable implements Animatable, Runnable {

    /**
     * About 20 redraws a second.
     */
    private static final long FRAME_MILLIS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Total time in ms the ring takes to empty; zero or negative draws no arc at all, because draw
     * then uses a fraction of 0.
     */
    private final long duration;
    /**
     * Taken from SystemClock.uptimeMillis(), the same clock scheduleSelf uses, so elapsed time and
     * tick times share one time base.
     */
    private long startTime;
    private boolean running;

    public PlayerWaitingAnimationDrawable(ThemeManager themeManager, long timeLeftMillis) {
        this.duration = timeLeftMillis;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(themeManager.getDimension(R.dimen.player_waiting_ring_width));
        paint.setColor(themeManager.getColor(R.color.accent));
    }

    @Override
    public void draw(Canvas canvas) {
        // Fraction left, clamped at 0. Example: duration 10000 ms with 2500 ms elapsed gives 1 -
        // 0.25 = 0.75, a sweep of 270 degrees.
        float left = duration <= 0 ? 0 : Math.max(0, 1f - (float) (elapsed()) / duration);
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // stroke inside the drawable's bounds.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getBounds());
        bounds.inset(inset, inset);
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by the
        // fraction left. useCenter false draws only the ring, not a filled wedge.
        canvas.drawArc(bounds, -90, 360 * left, false, paint);
    }

    private long elapsed() {
        return running ? SystemClock.uptimeMillis() - startTime : 0;
    }

    @Override
    public void start() {
        // A second start() while running neither resets the start time nor queues a second
        // callback.
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        // The first tick is queued one frame ahead. scheduleSelf posts only when the drawable has
        // a Callback, normally the view showing it.
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }

    @Override
    public void stop() {
        running = false;
        // Removes any queued tick, so run no longer fires.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        // Ticking continues only while started and time remains. The check follows the invalidate,
        // so the final tick still requests a redraw.
        if (running && elapsed() < duration) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        } else {
            running = false;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since only the ring's stroke is painted and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
