/*
 * Hosts the quick hand replay screen and acts as the callback for its view controller.
 * createControllers builds QuickHandReplayViewController on this activity and passes the activity
 * to init, so every choice made on the screen comes back to these methods. Session searches start
 * TableSessionsActivity with a bundle that holds either a date range or a session count. The
 * last-ten-hands choice starts HandSessionsActivity without a bundle, and a typed hand id is sent
 * as a replay request message.
 */
package com.melsaro.mobilepoker.ui.gamesessions;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSessionType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.gamesessions.hand.HandSessionsActivity;
import com.melsaro.mobilepoker.ui.gamesessions.table.TableSessionsActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class QuickHandReplayActivity extends StockActivity implements QuickHandReplayViewController.OpenHandReplayCallback {

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.quick_hand_replay);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // init runs right after super.createControllers and looks up all of its views in the
        // activity root view.
        new QuickHandReplayViewController(this).init(this);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_quick_hand_replay_portrait;
    }

    @Override
    public void openTableSessions(TableSessionType tableSessionType, String fromDate, String toDate) {
        startPokerActivity(PokerActivityCreator.create(this, TableSessionsActivity.class, TableSessionsActivity.makeBundle(tableSessionType, fromDate, toDate)));
    }

    @Override
    public void openTableSessions(TableSessionType tableSessionType, int lastAmount) {
        startPokerActivity(PokerActivityCreator.create(this, TableSessionsActivity.class, TableSessionsActivity.makeBundle(tableSessionType, lastAmount)));
    }

    @Override
    public void openHandWithId(long handId) {
        // A typed id is requested by message rather than by opening a new activity. The soft
        // keyboard is hidden because the id was entered in an edit text.
        sendMessage(HandReplayRequest.create(handId));
        AndroidUtil.hideSoftKeyboard(this);
    }

    @Override
    public void openLast10Hands() {
        startPokerActivity(PokerActivityCreator.create(this, HandSessionsActivity.class));
    }

}
