package com.melsaro.mobilepoker.core.controlers;

/**
 * What a screen registers with the game service; each controller dispatches to the registered
 * callbacks that implement its own callback interface.
 */
public interface Callback {
}
