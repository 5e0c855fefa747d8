/*
 * Declares playSound overloads of growing detail, the widest adding repeat, background and release
 * flags. It also declares a background-music call and separate percent volumes for music and for
 * effects.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import androidx.annotation.Nullable;

/**
 * Plays sound effects and background music. A sound is looked up by its theme path first; the raw
 * resource id (0 for none) is the fallback.
 */
public interface PokerMediaPlayer {
    void playSound(@Nullable String soundPath);

    void playSound(@Nullable String soundPath, int rawSoundId);

    void playSound(@Nullable String soundPath, int rawSoundId, boolean shouldRelease);

    void playSound(@Nullable String soundPath, int rawSoundId, boolean shouldRepeat, boolean isBackground,
            boolean shouldRelease);

    void playBackgroundMusic(@Nullable String soundPath, int rawSoundId);

    void setBackgroundMusicVolume(int percent);

    void setSoundsVolume(int percent);
}
