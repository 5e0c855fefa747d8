/*
 * Keeps the activity window in immersive full-screen mode and leaves that mode while the soft
 * keyboard is open. init registers this controller as a global layout listener. Each layout pass
 * measures how much of the root view lies below the visible frame and calls enableImmersiveMode or
 * disableImmersiveMode. isInImmersiveMode turns a repeated switch to the current state into a
 * no-op.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class ImmersiveModeController extends StockUIController implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Handler immersiveModeHandler = new Handler();
    /**
     * Guards both switch methods. onResume resets it to false, so the next enable call applies the
     * flags again after the activity returns.
     */
    private boolean isInImmersiveMode = false;

    public ImmersiveModeController(StockActivity activity) {
        super(activity);
    }

    public void init(boolean isImmersiveMode) {
        if (isImmersiveMode) {
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            enableImmersiveMode();
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void onResume() {
        isInImmersiveMode = false;
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = window.getDecorView().getRootView().getHeight();

        // Example: a root height of 2000 px and a visible frame bottom of 1400 give 600, which is
        // above 2000 × 0.15 = 300, so immersive mode is turned off; a bottom of 1950 gives 50 and
        // turns it back on.
        int keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            disableImmersiveMode();
        } else {
            enableImmersiveMode();
        }
    }

    private void enableImmersiveMode() {
        if (!isInImmersiveMode) {
            isInImmersiveMode = true;

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);

            // When the system shows the status bar again, the same flags are reapplied 1000 ms
            // later through the handler.
            decorView.setOnSystemUiVisibilityChangeListener(
                    visibility -> {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            immersiveModeHandler.postDelayed(() -> decorView.setSystemUiVisibility(uiOptions), 1000);
                        }
                    });
        }
    }

    private void disableImmersiveMode() {
        if (isInImmersiveMode) {
            isInImmersiveMode = false;
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
            decorView.setOnSystemUiVisibilityChangeListener(null);
            // Drops any pending reapply, so it cannot bring immersive mode back while the keyboard
            // is shown.
            immersiveModeHandler.removeCallbacksAndMessages(null);
        }
    }

}
