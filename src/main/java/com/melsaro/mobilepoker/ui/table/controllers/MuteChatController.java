/*
 * Binds five check boxes of a chat settings view to boolean entries in the default shared
 * preferences, and mirrors each value in a static field. Other code can then read a setting
 * through the static getters without a Context. initView loads the stored values into the fields,
 * checks the boxes to match, and then attaches listeners that write each later change to both the
 * preferences and the field. Before initView has run in the process, every getter returns false.
 * The fields are static, so all instances share them and the latest write from any instance wins.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

public class MuteChatController extends StockUIController {

    /**
     * Each key holds one flag: MUTE_GIF_PREF holds disableGif, MUTE_GIF_SOUND_PREF holds muteGif,
     * MUTE_BUBBLE_PREF holds disableBubble, MUTE_BUBBLE_SOUND_PREF holds muteBubble and
     * MUTE_CHAT_PREF holds disableChat.
     */
    private static final String MUTE_GIF_PREF = "mute_gif_pref";
    private static final String MUTE_GIF_SOUND_PREF = "mute_gif_sound_pref";
    private static final String MUTE_CHAT_PREF = "mute_chat_pref";
    private static final String MUTE_BUBBLE_PREF = "mute_bubble_pref";
    private static final String MUTE_BUBBLE_SOUND_PREF = "mute_bubble_sound_pref";
    /**
     * These are cached copies of the preference values, written only by initView and the put
     * methods of this class.
     */
    private static boolean muteGif;
    private static boolean muteBubble;
    private static boolean disableGif;
    private static boolean disableBubble;
    private static boolean disableChat;

    public MuteChatController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public MuteChatController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void initView() {

        CheckBox dontShowGif = rootView.findViewById(R.id.dontShowGifCheckBox);
        CheckBox dontShowBubble = rootView.findViewById(R.id.dontShowBubbleCheckBox);
        CheckBox dontShowClassicChat = rootView.findViewById(R.id.dontShowClassicChat);
        CheckBox muteGifCheckBox = rootView.findViewById(R.id.muteGifCheckBox);
        CheckBox muteBubbleCheckBox = rootView.findViewById(R.id.muteBubbleCheckBox);

        // The Context is taken from the bubble check box, so that view must be present in
        // rootView.
        Context context = dontShowBubble.getContext();

        muteGif = getMuteGifSoundStatus(context);
        muteBubble = getMuteBubbleSoundStatus(context);

        disableGif = getDisableGifStatus(context);
        disableBubble = getDisableBubbleStatus(context);
        disableChat = getDisableChatStatus(context);

        // Mark the previously selected options
        dontShowGif.setChecked(disableGif);
        // The boxes are checked before any listener is attached, so these initial setChecked calls
        // do not write the same values back to preferences.
        dontShowBubble.setChecked(disableBubble);
        dontShowClassicChat.setChecked(disableChat);
        muteGifCheckBox.setChecked(muteGif);
        muteBubbleCheckBox.setChecked(muteBubble);

        // prepare listeners for the check boxes
        dontShowGif.setOnCheckedChangeListener((compoundButton, b) -> putDisableGifStatus(context, b));

        // Each listener stores the new state both in preferences and in the static field, so the
        // getters reflect a click at once.
        dontShowBubble.setOnCheckedChangeListener((compoundButton, b) -> putDisableBubbleStatus(context, b));

        dontShowClassicChat.setOnCheckedChangeListener((compoundButton, b) -> putDisableChatStatus(context, b));

        muteGifCheckBox.setOnCheckedChangeListener((compoundButton, b) -> putMuteGifSoundStatus(context, b));

        muteBubbleCheckBox.setOnCheckedChangeListener((compoundButton, b) -> putMuteBubbleSoundStatus(context, b));
    }

    private static boolean getDisableGifStatus(Context context) {
        // A missing key reads as false, so a flag counts as off until its box has been changed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_GIF_PREF, false);
    }

    private static void putDisableGifStatus(Context context, boolean value) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a later get in the same process sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_GIF_PREF, value).apply();
        disableGif = value;
    }

    private static boolean getMuteGifSoundStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_GIF_SOUND_PREF, false);
    }

    private static void putMuteGifSoundStatus(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_GIF_SOUND_PREF, value).apply();
        muteGif = value;
    }

    private static boolean getDisableBubbleStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_BUBBLE_PREF, false);
    }

    private static void putDisableBubbleStatus(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_BUBBLE_PREF, value).apply();
        disableBubble = value;
    }

    private static boolean getMuteBubbleSoundStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_BUBBLE_SOUND_PREF, false);
    }

    private static void putMuteBubbleSoundStatus(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_BUBBLE_SOUND_PREF, value).apply();
        muteBubble = value;
    }

    private static boolean getDisableChatStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_CHAT_PREF, false);
    }

    private static void putDisableChatStatus(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_CHAT_PREF, value).apply();
        disableChat = value;
    }

    /**
     * Returns the cached value, not a fresh preference read.
     */
    public static boolean isMuteGif() {
        return muteGif;
    }

    public static boolean isMuteBubble() {
        return muteBubble;
    }

    public static boolean isDisableGif() {
        return disableGif;
    }

    public static boolean isDisableBubble() {
        return disableBubble;
    }

    public static boolean isDisableChat() {
        return disableChat;
    }


}
