/*
 * Shows a chat emoticon and plays its sound. playEmoticon shows the GIF when asked, tells the
 * callback it has started, and plays the theme sound or the app's own raw sound unless muted.
 * After a fixed delay it tells the callback it has ended. The media player is replaced when a
 * released one is found, and the volume is kept here so the new player gets it.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Plays a chat emoticon at a seat: a GIF emoticon's image shows in the seat's image view, and,
 * unless muted, the emoticon sound plays (the theme's "emoticon.wav", else the app's own). The
 * callback hears when it starts and, after a fixed time, when it ends.
 */
public class EmoticonMediaGifController extends StockUIController {
    /**
     * Three seconds, however long the sound is.
     */
    private static final long DISPLAY_TIME_MILLIS = 3000;
    private static final String EMOTICON_SOUND = "emoticon.wav";

    /**
     * Runs on the main looper, so onStop always comes on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StockActivity stockActivity;
    /**
     * Replaced in playEmoticon after release, which is why it is not final.
     */
    private MediaPlayerController mediaPlayerController;
    /**
     * Kept here so a new player can be given the last volume set; it starts at 100 percent.
     */
    private int volume = 100;

    protected EmoticonMediaGifController(StockActivity stockActivity) {
        super(stockActivity);
        this.stockActivity = stockActivity;
        mediaPlayerController = new NullMediaPlayerController();
    }

    public EmoticonMediaGifController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
        this.stockActivity = stockActivity;
        mediaPlayerController = new MediaPlayerController(stockActivity);
    }

    public void setVolume(int percent) {
        volume = percent;
        mediaPlayerController.setVolume(percent);
    }

    public void playEmoticon(Context context, ImageView imageView, ChatData chatData, boolean mute, Callback callback,
            boolean isGif) {
        EmoticonInfoData emoticonInfo = chatData.getEmoticonInfo();
        // The image appears only for a GIF with emoticon info. The callback and the sound still
        // run in every case.
        if (isGif && emoticonInfo != null) {
            ImageUtil.setGifImage(imageView, context, emoticonInfo.getImageUrl());
            imageView.setVisibility(View.VISIBLE);
        }
        callback.onPlay();
        if (!mute) {
            // A released player is replaced before playing, and the stored volume is applied to
            // the new one.
            if (!mediaPlayerController.isCreated()) {
                mediaPlayerController = new MediaPlayerController(stockActivity);
                mediaPlayerController.setVolume(volume);
            }
            String themeSound = resources.getThemeSoundPath(EMOTICON_SOUND);
            // If the theme has no sound or its file fails to play, the raw sound plays once, and
            // its player is freed when it ends.
            if (themeSound == null || !mediaPlayerController.playSoundFromPath(themeSound, false)) {
                mediaPlayerController.setSongFromRaw(R.raw.emoticon, false, true);
            }
        }
        // Each call posts its own onStop, so two emoticons in a row each get their own end call.
        handler.postDelayed(callback::onStop, DISPLAY_TIME_MILLIS);
    }

    /**
     * Stops what is playing; a later emoticon plays on a new player.
     */
    public void release() {
        // Clears every pending onStop, so callbacks still waiting never hear that their emoticon
        // ended.
        handler.removeCallbacksAndMessages(null);
        mediaPlayerController.release();
    }

    /**
     * Told when the emoticon starts and when it has ended.
     */
    public interface Callback {
        void onPlay();

        void onStop();
    }
}
