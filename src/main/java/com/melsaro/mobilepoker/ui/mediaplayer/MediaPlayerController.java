/*
 * Wraps at most one MediaPlayer at a time. Each play builds and prepares a new player, then
 * releases the current one and starts the new one. A call for the source that is already looping
 * and not paused returns without restarting it. Sources are compared by a key: the file path, or
 * "raw:" plus the resource id. Volume is stored as a fraction and applied to every new player.
 * After release() every play call does nothing.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * One media player of a screen: plays a sound file or a raw sound resource, once or looping, at
 * the volume set in percent. A sound that is already looping is not restarted by playing it again.
 * After release() the controller plays nothing; the screen builds a new one.
 */
public class MediaPlayerController {
    private static final String TAG = MediaPlayerController.class.getSimpleName();

    private final Context context;
    /**
     * Null when nothing is playing, and again after a release-on-end sound finishes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The path, or "raw:<id>" for resources, compared by isLooping.
     */
    private String currentSource;
    /**
     * Stored as a fraction from 0 to 1.
     */
    private float volume = 1f;
    private boolean released = false;
    private boolean paused = false;

    public MediaPlayerController(StockActivity stockActivity) {
        this.context = stockActivity;
    }

    public boolean isCreated() {
        return !released;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setVolume(int percent) {
        // Clamped before scaling: 150 gives 1.0, -5 gives 0, and 40 gives 0.4.
        volume = Math.max(0, Math.min(100, percent)) / 100f;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Plays the file at the path. Returns false when it cannot be played.
     */
    public boolean playSoundFromPath(String path, boolean shouldRepeat) {
        if (released) {
            return false;
        }
        // Reports success without restarting, so a looping sound keeps playing smoothly.
        if (isLooping(path)) {
            return true;
        }
        // The new player is prepared before the old one stops, so a failure leaves the current
        // sound playing.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            return start(player, path, shouldRepeat, false);
        } catch (java.io.IOException | RuntimeException e) {
            PokerLog.e(TAG, "Cannot play " + path + ": " + e.getMessage());
            player.release();
            return false;
        }
    }

    public void setSongFromRaw(int rawId) {
        setSongFromRaw(rawId, false, false);
    }

    /**
     * Plays the raw sound resource. With shouldRelease its player is freed as soon as the sound
     * ends.
     */
    public void setSongFromRaw(int rawId, boolean shouldRepeat, boolean shouldRelease) {
        if (released) {
            return;
        }
        String source = "raw:" + rawId;
        if (isLooping(source)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // try-with-resources closes the descriptor after setDataSource returns; MediaPlayer does
        // not need it open after that.
        try (AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(rawId)) {
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The result is not returned; a failure is only logged.
            start(player, source, shouldRepeat, shouldRelease);
        } catch (java.io.IOException | RuntimeException e) {
            PokerLog.e(TAG, "Cannot play raw sound " + rawId + ": " + e.getMessage());
            player.release();
        }
    }

    private boolean isLooping(String source) {
        // A paused loop does not count, so asking for it again starts it over on a new player.
        return mediaPlayer != null && source.equals(currentSource) && mediaPlayer.isLooping() && !paused;
    }

    private boolean start(MediaPlayer player, String source, boolean shouldRepeat, boolean shouldRelease)
            throws java.io.IOException {
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        // A synchronous prepare; it may throw, and the callers then free the player.
        player.prepare();
        player.setLooping(shouldRepeat);
        player.setVolume(volume, volume);
        // Only the current player is freed on completion. Without shouldRelease, a player that has
        // finished stays held until the next play or release.
        player.setOnCompletionListener(finished -> {
            if (shouldRelease && finished == mediaPlayer) {
                stopCurrent();
            }
        });
        // The old player is released only after the new one is ready.
        stopCurrent();
        mediaPlayer = player;
        currentSource = source;
        paused = false;
        player.start();
        return true;
    }

    private void stopCurrent() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentSource = null;
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void continuePlaying() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
        }
        // The flag is cleared even with no player, so isPaused is false after this call.
        paused = false;
    }

    public void release() {
        stopCurrent();
        // Final: isCreated turns false and every later play call returns at once.
        released = true;
        paused = false;
    }
}
