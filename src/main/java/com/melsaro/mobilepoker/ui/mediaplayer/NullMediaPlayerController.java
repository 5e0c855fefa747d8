/*
 * A null object for MediaPlayerController, built with a null argument. Every action has an empty
 * body, and every query answers false, so callers that test isCreated, isPaused or the result of
 * playSoundFromPath skip any follow-up work.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

/**
 * Plays nothing; in place until the activity builds its real players.
 */
public class NullMediaPlayerController extends MediaPlayerController {

    public NullMediaPlayerController() {
        super(null);
    }

    /**
     * Callers that test this treat the controller as not ready.
     */
    @Override
    public boolean isCreated() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void setVolume(int percent) {
    }

    @Override
    public boolean playSoundFromPath(String path, boolean shouldRepeat) {
        return false;
    }

    @Override
    public void setSongFromRaw(int rawId, boolean shouldRepeat, boolean shouldRelease) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void continuePlaying() {
    }

    @Override
    public void release() {
    }
}
