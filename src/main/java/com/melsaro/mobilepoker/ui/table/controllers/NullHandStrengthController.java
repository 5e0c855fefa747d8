/*
 * Hand strength controller built with a null activity, in which view setup, both card-change
 * callbacks and reset all do nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;

public class NullHandStrengthController extends HandStrengthController {

    public NullHandStrengthController() {
        super(null);
    }

    @Override
    public void initView() {
        //Do nothing
    }

    /**
     * The hand strength data and variant are ignored, in the same way as for the second cards.
     */
    @Override
    public void cardsChanged(HandStrengthData data, int variant) {

    }

    @Override
    public void secondCardsChanged(HandStrengthData data, int variant) {
        //Do nothing
    }

    @Override
    public void reset() {
        //doNothing
    }
}
