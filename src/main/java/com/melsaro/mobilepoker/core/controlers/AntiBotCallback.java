/*
 * Gets the whole question object unchanged, so the screen reads the question and its table id
 * itself.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * Receives the anti-bot question of the active table.
 */
public interface AntiBotCallback extends Callback {

    void displayAntiBotQuestion(AntiBotQuestionData antiBotQuestionData);
}
