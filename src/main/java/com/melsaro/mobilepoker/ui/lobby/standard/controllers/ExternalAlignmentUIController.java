/*
 * Shows or hides the external alignment panel and, when its OK button is tapped, sends a new
 * InitiateExternalAlignmentRequest through the inherited message sender. init must run before
 * updateVisibility, because the layout field stays null until init looks it up in rootView.
 */
package com.melsaro.mobilepoker.ui.lobby.standard.controllers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.InitiateExternalAlignmentRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

/**
 * Controller for external alignment
 */
public class ExternalAlignmentUIController extends StockUIController {
    private ConstraintLayout externalAlignmentLayout;

    public ExternalAlignmentUIController(StockActivity context) {
        super(context);
    }

    public void init() {
        externalAlignmentLayout = rootView.findViewById(R.id.external_alignment_layout);
        View okButton = rootView.findViewById(R.id.okButton);
        okButton.setOnClickListener((v) -> activateExternalAlignment());
    }

    private void activateExternalAlignment() {
        uiMessageSender.sendMessage(InitiateExternalAlignmentRequest.create());
    }

    public void updateVisibility(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the panel's space in the layout.
        externalAlignmentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
