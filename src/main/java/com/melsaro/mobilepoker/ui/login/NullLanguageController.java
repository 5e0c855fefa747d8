/*
 * A LanguageController built with a null activity whose init does nothing, so its language code
 * stays null.
 */
package com.melsaro.mobilepoker.ui.login;

/**
 * Language controller with no activity, used until the real one is built: it reads no saved
 * language, so a translation gives the first text.
 */
public class NullLanguageController extends LanguageController {

    public NullLanguageController() {
        super(null);
    }

    @Override
    public void init() {
        //do nothing
    }
}
