/*
 * Chooses the text in the saved language from an array of translations. The code is read into a
 * field by init, so init must run before getStringTranslation or the first text is always
 * returned. The nested Preferences class reads and writes that code in a private
 * shared-preferences file.
 */
package com.melsaro.mobilepoker.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

/**
 * Picks the text of the user's language out of the server's translations. The language code is
 * kept in preferences (the launcher stores the server default there when the user has none).
 */
public class LanguageController extends StockUIController {

    /**
     * Null until init runs, and still null when no code was saved.
     */
    private String languageCode;

    public LanguageController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public LanguageController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    /**
     * Reads the saved language code.
     */
    public void init() {
        // Read once. A code saved later is only seen after init is called again.
        languageCode = Preferences.getLanguageCode(context);
    }

    /**
     * The text in the saved language; without one, or without a matching translation, the first
     * text. Empty when there is no translation at all.
     */
    public String getStringTranslation(TranslatableData[] translatableData) {
        if (translatableData == null || translatableData.length == 0) {
            return "";
        }
        for (TranslatableData data : translatableData) {
            // equalsIgnoreCase on a null code is false, so a null code never matches and the first
            // text is used. With code "en", entries [fr, EN] return the EN text.
            if (data != null && data.getLanguage() != null && data.getLanguage().equalsIgnoreCase(languageCode)) {
                return data.getText();
            }
        }
        // A null first entry gives "" rather than throwing.
        return translatableData[0] == null ? "" : translatableData[0].getText();
    }

    /**
     * The saved language code.
     */
    public static final class Preferences {
        private static final String PREFS_NAME = "language_prefs";
        private static final String LANGUAGE_CODE = "language_code";

        private Preferences() {
        }

        /**
         * Null when no language was saved yet.
         */
        public static String getLanguageCode(Context context) {
            // The file is private to the app.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE_CODE, null);
        }

        public static void saveLanguageCode(Context context, String languageCode) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(LANGUAGE_CODE, languageCode);
            // apply writes to disk in the background. The new value is readable at once through
            // getLanguageCode, but a controller that already ran init keeps its old code.
            editor.apply();
        }
    }
}
