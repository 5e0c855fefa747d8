/*
 * Reads the password rule and its description from the intent bundle, then checks the form when
 * submit is clicked. The old password, the new one and its confirmation are checked in that order;
 * the first failure marks that field with an error and stops. Only when all pass is the request
 * sent, the keyboard hidden and a toast shown before the screen closes. Callers build the bundle
 * with createChangePasswordBundle so the keys match.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePasswordRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Change password screen: the current password and the new one twice. The new one must match the
 * skin's password rule, whose description the screen shows, before the request is sent.
 */
public class ChangePasswordActivity extends StockActivity {

    private static final String TAG = "ChangePasswordActivity";
    /**
     * Keys are prefixed with the class tag so they do not clash with other extras in the same
     * bundle.
     */
    private static final String REGEX_ARG = TAG + "_REGEX_ARG";
    private static final String DESCRIPTION_ARG = TAG + "_DESCRIPTION_ARG";

    /**
     * Either value may be null; a null or empty regex turns the rule off, and a null or empty
     * description hides the text.
     */
    public static Bundle createChangePasswordBundle(String regex, String description) {
        Bundle bundle = new Bundle();
        bundle.putString(REGEX_ARG, regex);
        bundle.putString(DESCRIPTION_ARG, description);
        return bundle;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        Bundle bundle = getPokerIntentBundle();
        // A missing bundle leaves both values null, so only an empty new password is rejected and
        // no description is shown.
        String regex = bundle != null ? bundle.getString(REGEX_ARG) : null;
        String description = bundle != null ? bundle.getString(DESCRIPTION_ARG) : null;

        PokerTextView descriptionTextView = findViewById(R.id.change_password_description);
        PokerEditText oldPasswordEditText = findViewById(R.id.change_password_old);
        PokerEditText newPasswordEditText = findViewById(R.id.change_password_new);
        PokerEditText confirmPasswordEditText = findViewById(R.id.change_password_confirm);
        PokerButton submitButton = findViewById(R.id.change_password_submit);

        // The description sits above the form and is reused later as the error text for an invalid
        // new password.
        if (description != null && !description.isEmpty()) {
            descriptionTextView.setText(description);
        } else {
            AndroidUtil.hideView(descriptionTextView);
        }

        submitButton.setOnClickListener(view -> {
            String oldPassword = String.valueOf(oldPasswordEditText.getText());
            String newPassword = String.valueOf(newPasswordEditText.getText());
            String confirmPassword = String.valueOf(confirmPasswordEditText.getText());
            if (oldPassword.isEmpty()) {
                oldPasswordEditText.setError(getString(R.string.change_password_required));
                return;
            }
            // String.matches must match the whole password: with regex [a-z]{6,}, abc123 fails
            // because of the digits, while abcdef passes.
            if (newPassword.isEmpty() || (regex != null && !regex.isEmpty() && !newPassword.matches(regex))) {
                // Falls back to a generic message when no description is given.
                newPasswordEditText.setError(description != null && !description.isEmpty() ? description : getString(R.string.change_password_invalid));
                return;
            }
            // The confirmation must equal the new password exactly, including case.
            if (!newPassword.equals(confirmPassword)) {
                confirmPasswordEditText.setError(getString(R.string.change_password_mismatch));
                return;
            }
            // The screen closes right after sending; the server's answer is not awaited here.
            sendMessage(ChangePasswordRequest.create(oldPassword, newPassword));
            AndroidUtil.hideSoftKeyboard(this);
            PokerToast.showToast(this, getString(R.string.change_password_sent), Toast.LENGTH_SHORT);
            finish();
        });
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_password);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_change_password;
    }
}
