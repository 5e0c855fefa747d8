/*
 * Edits the six raise-shortcut values held in the CustomizedSettingsData from PokerData.
 * initActivityViews finds the six edit texts and wires the save button, initControllers fills them
 * from the data object, and save parses them back into it. Both steps index the arrays by button
 * number, so the views must be found before initControllers runs, and save does nothing until
 * initControllers has set the data object.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Customize buttons screen: the member sets the three pre-flop raise shortcuts (big blinds) and the
 * three post-flop ones (percent of the pot) that the table offers.
 */
public class CustomizeButtonsActivity extends StockActivity {

    /**
     * Index i is button i; the arrays are sized by BUTTON_COUNT but filled from three fixed ids,
     * so a different count needs matching ids here.
     */
    private final PokerEditText[] preFlopEditTexts = new PokerEditText[CustomizedSettingsData.BUTTON_COUNT];
    private final PokerEditText[] postFlopEditTexts = new PokerEditText[CustomizedSettingsData.BUTTON_COUNT];
    /**
     * Null until initControllers; save checks it.
     */
    private CustomizedSettingsData customizedSettingsData;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        preFlopEditTexts[0] = findViewById(R.id.customize_buttons_pre_flop_1);
        preFlopEditTexts[1] = findViewById(R.id.customize_buttons_pre_flop_2);
        preFlopEditTexts[2] = findViewById(R.id.customize_buttons_pre_flop_3);
        postFlopEditTexts[0] = findViewById(R.id.customize_buttons_post_flop_1);
        postFlopEditTexts[1] = findViewById(R.id.customize_buttons_post_flop_2);
        postFlopEditTexts[2] = findViewById(R.id.customize_buttons_post_flop_3);
        PokerButton saveButton = findViewById(R.id.customize_buttons_save);
        saveButton.setOnClickListener(view -> save());
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        customizedSettingsData = pokerData.getCustomizedSettingsData();
        List<Double> preFlop = customizedSettingsData.getPreFlopRaiseBigBlinds();
        List<Integer> postFlop = customizedSettingsData.getPostFlopRaisePotPercents();
        for (int i = 0; i < CustomizedSettingsData.BUTTON_COUNT; i++) {
            // String.valueOf shows doubles with a decimal point, so the default 3.0 shows as
            // "3.0", and integers as plain digits, such as "75"; both lists always hold
            // BUTTON_COUNT entries.
            preFlopEditTexts[i].setText(String.valueOf(preFlop.get(i)));
            postFlopEditTexts[i].setText(String.valueOf(postFlop.get(i)));
        }
    }

    /**
     * Keeps every value that is a positive number; a field that is not shows an error and keeps
     * the old value.
     */
    private void save() {
        if (customizedSettingsData == null) {
            return;
        }
        boolean allValid = true;
        for (int i = 0; i < CustomizedSettingsData.BUTTON_COUNT; i++) {
            try {
                // Each field is parsed and stored on its own, so valid fields are written even
                // when another fails and the screen stays open. "abc" and "" fail to parse; "0" or
                // "-1" parse but the check below turns them into the same failure.
                double bigBlinds = Double.parseDouble(String.valueOf(preFlopEditTexts[i].getText()));
                if (bigBlinds <= 0) {
                    throw new NumberFormatException();
                }
                // Written straight into the object PokerData returned; nothing here undoes it if a
                // later field fails.
                customizedSettingsData.setPreFlopRaiseBigBlinds(i, bigBlinds);
            } catch (NumberFormatException e) {
                preFlopEditTexts[i].setError(getString(R.string.customize_buttons_invalid_value));
                allValid = false;
            }
            try {
                // Integer.parseInt rejects decimals, so "12.5" is an error here though it would
                // pass as a pre-flop value.
                int potPercent = Integer.parseInt(String.valueOf(postFlopEditTexts[i].getText()));
                if (potPercent <= 0) {
                    throw new NumberFormatException();
                }
                customizedSettingsData.setPostFlopRaisePotPercents(i, potPercent);
            } catch (NumberFormatException e) {
                postFlopEditTexts[i].setError(getString(R.string.customize_buttons_invalid_value));
                allValid = false;
            }
        }
        // Only when all six fields pass are the keyboard hidden, a toast shown and the screen
        // closed; otherwise the error marks stay on the failed fields.
        if (allValid) {
            AndroidUtil.hideSoftKeyboard(this);
            PokerToast.showToast(this, getString(R.string.customize_buttons_saved), Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.customize_buttons);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_customize_buttons;
    }
}
