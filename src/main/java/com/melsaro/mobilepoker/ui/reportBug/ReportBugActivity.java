/*
 * Wires the send button in initActivityViews after the base views are set up. A tap trims both
 * fields and refuses an empty description by marking that field with an error. Otherwise it sends
 * one request, hides the keyboard, shows a short toast and closes the screen. The subject may be
 * empty.
 */
package com.melsaro.mobilepoker.ui.reportBug;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ReportBugRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Bug report screen: the member writes a subject and what went wrong, and sends it to the server.
 */
public class ReportBugActivity extends StockActivity {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        PokerEditText subjectEditText = findViewById(R.id.report_bug_subject);
        PokerEditText descriptionEditText = findViewById(R.id.report_bug_description);
        PokerButton sendButton = findViewById(R.id.report_bug_send);
        sendButton.setOnClickListener(view -> {
            // trim makes text of only spaces count as empty, so three spaces are rejected.
            String description = String.valueOf(descriptionEditText.getText()).trim();
            // Returns without sending, which leaves the screen open for another try.
            if (description.isEmpty()) {
                descriptionEditText.setError(getString(R.string.report_bug_description_required));
                return;
            }
            sendMessage(ReportBugRequest.create(String.valueOf(subjectEditText.getText()).trim(), description));
            // The keyboard is hidden before finish so it does not stay up over the screen that
            // comes back.
            AndroidUtil.hideSoftKeyboard(this);
            PokerToast.showToast(this, getString(R.string.report_bug_sent), Toast.LENGTH_SHORT);
            // A toast stays on screen after its activity finishes, so the message is still seen.
            finish();
        });
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.report_bug);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_report_bug;
    }
}
