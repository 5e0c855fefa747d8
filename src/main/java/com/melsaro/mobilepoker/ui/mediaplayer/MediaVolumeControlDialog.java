/*
 * Sets up a volume dialog from two starting levels that makeBundle packs. The caller must set that
 * bundle as the fragment's arguments, because onDialogViewCreated reads it with requireArguments,
 * which throws when no arguments are set. On every progress change, each slider's listener sends
 * the new level to the activity and writes it to the table settings storage, so there is nothing
 * to cancel and the OK button only dismisses. VolumeListener fills the touch start and stop hooks
 * with empty bodies, so each slider supplies only onProgressChanged.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Two sliders (0-100 %) for the sound effects and the background music. Each change is heard at
 * once and saved.
 */
public class MediaVolumeControlDialog extends StockAlertDialogFragment {
    /**
     * Argument keys that makeBundle and onDialogViewCreated both use; renaming one on only one
     * side makes getInt return 0 for that slider.
     */
    private static final String SOUNDS_VOLUME = "sounds_volume";
    private static final String BACKGROUND_MUSIC_VOLUME = "background_music_volume";

    public static Bundle makeBundle(int soundsVolume, int backgroundMusicVolume) {
        Bundle bundle = new Bundle();
        bundle.putInt(SOUNDS_VOLUME, soundsVolume);
        bundle.putInt(BACKGROUND_MUSIC_VOLUME, backgroundMusicVolume);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.media_volume_control_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        final TableSettingsPreferenceStorage storage = getStockActivity().getTableSettingsStorage();
        SeekBar soundsSeekBar = view.findViewById(R.id.sounds_volume_seek_bar);
        SeekBar musicSeekBar = view.findViewById(R.id.background_music_volume_seek_bar);
        // The max is set before the progress because setProgress clamps to the current max.
        soundsSeekBar.setMax(100);
        musicSeekBar.setMax(100);
        // The progress is set before the listeners are attached, so the starting levels are not
        // sent back to the activity or written to storage.
        soundsSeekBar.setProgress(requireArguments().getInt(SOUNDS_VOLUME));
        musicSeekBar.setProgress(requireArguments().getInt(BACKGROUND_MUSIC_VOLUME));
        // This runs for every reported change, whether or not it came from the user; fromUser is
        // ignored, so a drag from 40 to 60 applies and saves each level the bar reports on the
        // way.
        soundsSeekBar.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getStockActivity().setSoundsVolume(progress);
                storage.putSoundsVolume(progress);
            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getStockActivity().setBackgroundMusicVolume(progress);
                storage.putBackgroundMusicVolume(progress);
            }
        });
        // The levels are already saved by the listeners, so OK only closes the dialog.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }

    private abstract static class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
