/*
 * Shows a timed yes/no question from the server, sends the chosen answer back, and hides the
 * prompt once it is answered or its time runs out. initViews must run before onAskQuestion,
 * because the prompt and the send path both use the container and buttons it looks up.
 * onAskQuestion labels the buttons and binds listeners that capture the current question, so each
 * new question replaces the earlier handlers. sendYesNoResponse builds the request and hides the
 * prompt.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

public class GameCommandsYesNoQuestionController extends StockUIController {

    private ViewGroup yesNoContainer;
    private PokerButton yesButton;
    private PokerButton noButton;

    public GameCommandsYesNoQuestionController(StockActivity context) {
        super(context);
    }

    public GameCommandsYesNoQuestionController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }

    public void initViews() {
        yesNoContainer = rootView.findViewById(R.id.yes_no_type_container);
        yesButton = yesNoContainer.findViewById(R.id.yesButton);
        noButton = yesNoContainer.findViewById(R.id.noButton);
    }


    /**
     * A null question hides the prompt. Otherwise the deadline is the received time plus the time
     * for answer. For example, received 10000, time 15000 and now 20000 leave 5000, so the yes
     * button runs a progress animation of 5000 whose completion hides the container. If now is
     * 25000 or later, the container is hidden at once.
     */
    public void onAskQuestion(AskQuestionData askQuestionData) {
        if (askQuestionData == null) {
            yesNoContainer.setVisibility(View.GONE);
            return;
        }
        yesNoContainer.setVisibility(View.VISIBLE);

        yesButton.setText(askQuestionData.getYesText());
        noButton.setText(askQuestionData.getNoText());

        yesButton.setOnClickListener(view -> sendYesNoResponse(askQuestionData, RespondServerQuestionRequest.YesNoResponse.YES));
        noButton.setOnClickListener(view -> sendYesNoResponse(askQuestionData, RespondServerQuestionRequest.YesNoResponse.NO));

        boolean buttonsFinishDelayed = (askQuestionData.getQuestionReceivedTimeInMillis() + askQuestionData.getTimeForAnswer()) >
                System.currentTimeMillis();
        long remainingTimeInMillis = (askQuestionData.getQuestionReceivedTimeInMillis() + askQuestionData.getTimeForAnswer()) -
                System.currentTimeMillis();
        if (buttonsFinishDelayed) {
            yesButton.startProgressAnimation(remainingTimeInMillis, () -> yesNoContainer.setVisibility(View.GONE), true);
        } else {
            yesNoContainer.setVisibility(View.GONE);
        }
    }


    /**
     * A nonzero table id wins; otherwise the tournament id is sent in the table-id slot, so table
     * 0 and tournament 42 send 42. The request is built without an id only when both are 0. The
     * prompt is hidden afterwards, so the buttons disappear once an answer has gone out.
     */
    private void sendYesNoResponse(AskQuestionData askQuestionData, RespondServerQuestionRequest.YesNoResponse response) {
        boolean withTableId = !(askQuestionData.getTableId() == 0 && askQuestionData.getTournamentId() == 0);

        if (withTableId) {
            int tableId = askQuestionData.getTableId() != 0 ? askQuestionData.getTableId() : askQuestionData.getTournamentId();
            uiMessageSender.sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), response, tableId));
        } else {
            uiMessageSender.sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), response));
        }

        yesNoContainer.setVisibility(View.GONE);
    }
}
