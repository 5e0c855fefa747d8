/*
 * Stands in for the lobby's floating button before a real one exists, so callers can call init
 * without a null check.
 */
package com.melsaro.mobilepoker.ui.casino;

import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;

import java.util.List;

/**
 * Floating button controller that does nothing, in place until the lobby builds the real one.
 */
public class NullFabViewController extends FabViewController {

    public NullFabViewController() {
        // A null activity leaves the parent's view null, and init is overridden to do nothing as
        // well.
        super(null);
    }

    @Override
    public void init(List<String> casinosInfo, ContactData contactData) {
        // Do nothing
    }
}
