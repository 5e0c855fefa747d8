/*
 * Animates the prize multiplier by posting timed text changes on the main thread. makeBundle
 * carries the drawn multiplier and the list of possible ones. onDialogViewCreated schedules every
 * step on one shared Handler, and onDestroyView removes all pending steps so none runs after the
 * view is gone.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;

import java.util.ArrayList;

/**
 * The Spin & Go prize wheel: it runs through the possible multipliers of the tournament and stops
 * on the one drawn for it.
 */
public class SpinAndGoSpinnerDialog extends StockAlertDialogFragment {

    private static final String MULTIPLIER = "spin_multiplier";
    private static final String POSSIBLE_MULTIPLIERS = "spin_possible_multipliers";
    /**
     * The loop runs 21 frames in all (steps 0 to 20), and the last frame is the drawn multiplier.
     * At 100 ms apart, the wheel stops 2000 ms after the dialog view is built.
     */
    private static final int SPIN_STEPS = 20;
    private static final long STEP_MILLIS = 100;

    /**
     * The Handler is tied to the main looper, so the posted steps run on the thread that may
     * change the TextView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Bundle makeBundle(int multiplier, ArrayList<Integer> possibleMultipliers) {
        Bundle bundle = new Bundle();
        bundle.putInt(MULTIPLIER, multiplier);
        bundle.putIntegerArrayList(POSSIBLE_MULTIPLIERS, possibleMultipliers);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        int multiplier = requireArguments().getInt(MULTIPLIER);
        ArrayList<Integer> possible = requireArguments().getIntegerArrayList(POSSIBLE_MULTIPLIERS);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.spin_and_go_prize_multiplier);
        TextView text = view.findViewById(R.id.message_dialog_text);
        // Without a list there is nothing to spin through, so the drawn multiplier shows at once.
        if (possible == null || possible.isEmpty()) {
            text.setText(new Multiplier(multiplier).toString());
        } else {
            for (int step = 0; step <= SPIN_STEPS; step++) {
                // Frames cycle through the list by index. With [2, 5, 10], step 4 shows index 4 %
                // 3 = 1, that is x5. Step 20 shows the drawn value whatever the list holds.
                final int shown = step == SPIN_STEPS ? multiplier : possible.get(step % possible.size());
                handler.postDelayed(() -> text.setText(new Multiplier(shown).toString()), step * STEP_MILLIS);
            }
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // Clears every posted step; a step left pending would set text on a TextView whose view
        // has been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
