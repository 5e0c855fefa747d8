/*
 * A LogoutUIController built with a null activity, whose logout sends nothing.
 */
package com.melsaro.mobilepoker.ui.stockUI;

public class NullLogoutUIController extends LogoutUIController {
    public NullLogoutUIController() {
        super(null);
    }

    @Override
    public void logout() {
        // No Op
    }
}
