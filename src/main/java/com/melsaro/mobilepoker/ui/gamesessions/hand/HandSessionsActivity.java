/*
 * Lists hand sessions either for the last ten hands or for one table session, depending on whether
 * a makeBundle bundle arrives. Data comes from the PokerData cache when it holds any, and
 * otherwise from a retrofit request. onHandSessions delivers the results to the view controller.
 * The controller calls fetchData when its last row is bound, and fetchData requests 50 more hands
 * using the row count as the offset, throttled by time and by offset change. Resume and pause
 * start and stop the controller's load timer.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSessionsRequest;
import com.melsaro.mobilepoker.core.controlers.HandSessionsCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class HandSessionsActivity extends StockActivity implements HandSessionsCallback,
        HandSessionsViewController.FetchDataCallback {

    private static final String TAG = "HandSessionsActivity";

    /**
     * Minimum gap, in milliseconds, between two paging requests in fetchData.
     */
    private static final long REQUEST_TIMEOUT = 2_000;
    /**
     * Marks last-ten-hands mode, in which fetchData never pages.
     */
    private static final int NO_SESSION_ID = -1;
    private static final String TITLE_ARG = TAG + "_TITLE_ARG";
    private static final String TABLE_SESSION_ID_ARG = TAG + "_TABLE_SESSION_ID_ARG";

    private String title;
    private int sessionId;
    private int totalAmountOfHands;
    /**
     * A null-object default, so initView, updateData and getOffset calls made before
     * createControllers replaces it hit empty overrides.
     */
    private HandSessionsViewController handSessionsViewController = new NullHandSessionsViewController();
    private String token;
    /**
     * lastRequestMillis and previousOffset gate fetchData. Starting both at 0 means the first
     * paging request needs a non-zero offset and passes the time check at once.
     */
    private long lastRequestMillis = 0;
    private int previousOffset = 0;

    public static Bundle makeBundle(String title, int sessionId) {
        Bundle result = new Bundle();
        result.putString(TITLE_ARG, title);
        result.putInt(TABLE_SESSION_ID_ARG, sessionId);

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so sessionId and title are already set
        // when the base creation runs. Without a bundle, the screen shows the last ten hands.
        Bundle arguments = getPokerIntentBundle();
        if (arguments == null) {
            sessionId = NO_SESSION_ID;
            title = getString(R.string.last_ten_hands);
        } else {
            sessionId = arguments.getInt(TABLE_SESSION_ID_ARG);
            title = arguments.getString(TITLE_ARG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        handSessionsViewController.startLoadTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handSessionsViewController.stopLoadTimer();
    }

    @Override
    protected String getPokerTitle() {
        // For example, the title "Table" with sessionId 42 gives "Table (42)", while
        // last-ten-hands mode shows the bare title.
        return sessionId == NO_SESSION_ID ? title : title + " (" + sessionId + ")";
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_hand_sessions_portrait;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        handSessionsViewController = new HandSessionsViewController(this, this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        handSessionsViewController.initView();
        // The token is kept for the paging requests in fetchData. Last-ten mode always asks for 10
        // hands. A session uses cached hands if there are any; otherwise it requests with 0 and
        // 50, the same shape as the paging call in fetchData.
        token = pokerConnection.getCredentials().getToken();
        if (sessionId == NO_SESSION_ID) {
            sendRetrofitMessage(HandSessionsRequest.getInstance(token, 10));
        } else {
            List<HandSession> handSessions = pokerData.getHandSessions(sessionId);
            int totalAmountOfHandSessions = pokerData.getTotalAmountOfHandSessions(sessionId);
            if (handSessions.isEmpty()) {
                sendRetrofitMessage(HandSessionsRequest.getInstance(token, 0, 50, sessionId));
            } else {
                onHandSessions(handSessions, totalAmountOfHandSessions);
            }
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void onHandSessions(List<HandSession> handSessions, int totalAmountOfHands) {
        // The total is stored for the hasMoreSessions check in fetchData.
        this.totalAmountOfHands = totalAmountOfHands;
        handSessionsViewController.updateData(HandSessionUIData.create(handSessions));
        // An empty result stops the controller's load timer.
        if (handSessions.isEmpty()) {
            handSessionsViewController.stopLoadTimer();
        }
    }

    @Override
    public void fetchData() {
        if (sessionId == NO_SESSION_ID) {
            return;
        }
        long timeMillis = System.currentTimeMillis();
        int offset = handSessionsViewController.getOffset();
        boolean isOffsetChanged = previousOffset != offset;
        boolean hasMoreSessions = offset < totalAmountOfHands;
        // Requests only when rows remain, the row count has changed since the last request, and
        // more than 2000 ms have passed. For example, with a total of 120, 50 rows and a previous
        // offset of 0, it requests offset 50; rebinding the last row while the count is still 50
        // then does nothing until new rows arrive.
        if (hasMoreSessions && isOffsetChanged && (lastRequestMillis + REQUEST_TIMEOUT) < timeMillis) {
            lastRequestMillis = timeMillis;
            previousOffset = offset;
            sendRetrofitMessage(HandSessionsRequest.getInstance(token, offset, 50, sessionId));
        }
    }
}
