/*
 * Casino controller that ignores view setup and the show and running flags; the parent constructor
 * gets null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

public class NullTableCasinoViewController extends TableCasinoViewController {
    public NullTableCasinoViewController() {
        super(null);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void init(boolean show, boolean isCasinoRunning) {

    }
}
