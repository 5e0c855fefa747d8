/*
 * Shows how to reach support: after the base controllers are set up, it reads the messenger
 * contact from the settings in PokerData and writes one line into the contact text view. A missing
 * contact, or one with a null or empty value, shows a fixed no-contact text; otherwise type and
 * value fill the contact string's two format arguments in that order.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Contact screen: how to reach the skin's support, from the messenger contact of the settings.
 */
public class ContactUsActivity extends StockActivity {

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        PokerTextView contactTextView = findViewById(R.id.contact_us_text);
        ContactData contactData = pokerData.getSettings().getMessengerContact();
        // An empty value counts as no contact, the same as null.
        if (contactData == null || contactData.getValue() == null || contactData.getValue().isEmpty()) {
            contactTextView.setText(R.string.contact_us_no_contact);
        } else {
            contactTextView.setText(getString(R.string.contact_us_contact, contactData.getType(), contactData.getValue()));
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.contact_us);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_contact_us;
    }
}
