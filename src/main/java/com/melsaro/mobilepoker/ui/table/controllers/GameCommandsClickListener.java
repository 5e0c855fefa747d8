package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

/**
 * Receives the taps on the buttons of a set of game commands; the tapped view's id tells the
 * command.
 */
public interface GameCommandsClickListener extends View.OnClickListener {
}
