/*
 * Shows the server's anti-bot question in a panel. updateData fills in the question, builds one
 * button per answer and starts a countdown of the time allowed to answer. A tap or the end of the
 * countdown runs close, which stops the timer and hides the panel. Only one CountDownTimer is held
 * at a time. cancelTimer is public, so the owner can also stop it.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AntiBotAnswerRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The check the server runs against bots: a question over the table with its answers as buttons
 * and the seconds left to answer. The panel closes when the time is out or an answer is picked;
 * the picked answer goes to the server, which checks it.
 */
public class AntiBotViewController extends StockViewController<AntiBotQuestionData> {

    private View antiBotContainer;
    private PokerTextView questionTextView;
    private PokerTextView timerTextView;
    private LinearLayout answersContainer;
    private CountDownTimer countDownTimer;

    public AntiBotViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public AntiBotViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    @Override
    public void initView() {
        antiBotContainer = rootView.findViewById(R.id.antiBotContainer);
        questionTextView = rootView.findViewById(R.id.antiBotQuestionTextView);
        timerTextView = rootView.findViewById(R.id.antiBotTimerTextView);
        answersContainer = rootView.findViewById(R.id.antiBotAnswersContainer);
        antiBotContainer.setVisibility(View.GONE);
    }

    /**
     * A question shows with its countdown; null closes the panel.
     */
    @Override
    public void updateData(AntiBotQuestionData antiBotQuestionData) {
        // The old timer is cancelled first, so the previous question's countdown cannot reach
        // onFinish and close the panel of the new question.
        cancelTimer();
        if (antiBotQuestionData == null) {
            antiBotContainer.setVisibility(View.GONE);
            return;
        }
        questionTextView.setText(antiBotQuestionData.getQuestion());
        // Clears the previous question's buttons before the new ones are added.
        answersContainer.removeAllViews();
        if (antiBotQuestionData.getAnswers() != null) {
            for (int i = 0; i < antiBotQuestionData.getAnswers().size(); i++) {
                // The answer sent is the button's 0-based position in the answer list, captured
                // per iteration for the listener.
                final int answer = i;
                PokerButton answerButton = new PokerButton(context);
                answerButton.setText(antiBotQuestionData.getAnswers().get(i));
                answerButton.setOnClickListener(v -> {
                    uiMessageSender.sendMessage(AntiBotAnswerRequest.create(antiBotQuestionData.getTableId(),
                            antiBotQuestionData.getId(), answer));
                    // The panel hides right after sending, without waiting for the server.
                    close();
                });
                answersContainer.addView(answerButton);
            }
        }
        antiBotContainer.setVisibility(View.VISIBLE);
        // Seconds become milliseconds as a long. For example, 15 gives 15000 ms, with a tick every
        // 1000 ms.
        countDownTimer = new CountDownTimer(antiBotQuestionData.getTimeToAnswer() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 14,600 ms left shows as 14.
                timerTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                close();
            }
        }.start();
    }

    private void close() {
        cancelTimer();
        antiBotContainer.setVisibility(View.GONE);
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
