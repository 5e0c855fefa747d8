/*
 * Overrides all three controller calls with empty bodies, so code that holds it can call them
 * without checks.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

/**
 * No-op variant used until the activity creates the real controller.
 */
public class NullThemeAnimationViewController extends ThemeAnimationViewController {

    public NullThemeAnimationViewController() {
        super(null);
    }

    @Override
    public void initView() {
    }

    @Override
    public void updateData(AnimationLocation location) {
    }

    @Override
    public void cancelAnimation() {
    }
}
