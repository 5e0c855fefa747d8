/*
 * Shows one page of a player's game sessions. A caller builds the intent bundle with one of the
 * makeBundle methods: a session type plus either a count of recent sessions or a from/to date
 * pair. onCreate reads the type before the base class asks for the title. initActivityViews writes
 * the criteria line from the bundle. initControllers sends the matching server request.
 * onTableSessions rebuilds the list from the answer, and each row opens that session's hands.
 */
package com.melsaro.mobilepoker.ui.gamesessions.table;

import android.os.Bundle;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSessionType;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSessionsRequest;
import com.melsaro.mobilepoker.core.controlers.TableSessionsCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.gamesessions.hand.HandSessionsActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * Game sessions screen: which sessions were asked for, cash games or tournaments, either the last
 * few or those between two dates (server dates as the search built them), listed as the server
 * gives them; a session opens its hands.
 */
public class TableSessionsActivity extends StockActivity implements TableSessionsCallback {

    private static final String TAG = "TableSessionsActivity";
    /**
     * Keys are prefixed with the class tag so they do not clash with other extras in the same
     * bundle.
     */
    private static final String TYPE_ARG = TAG + "_TYPE_ARG";
    private static final String FROM_DATE_ARG = TAG + "_FROM_DATE_ARG";
    private static final String TO_DATE_ARG = TAG + "_TO_DATE_ARG";
    private static final String LAST_AMOUNT_ARG = TAG + "_LAST_AMOUNT_ARG";

    /**
     * Used when the bundle carries no type, which gives the cash-game title.
     */
    private TableSessionType tableSessionType = TableSessionType.RING;

    /**
     * Writes no LAST_AMOUNT_ARG, so every later check picks the date-range branch.
     */
    public static Bundle makeBundle(TableSessionType tableSessionType, String fromDate, String toDate) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_ARG, tableSessionType.name());
        bundle.putString(FROM_DATE_ARG, fromDate);
        bundle.putString(TO_DATE_ARG, toDate);
        return bundle;
    }

    /**
     * The presence of LAST_AMOUNT_ARG is what selects "last N sessions" in both initActivityViews
     * and initControllers.
     */
    public static Bundle makeBundle(TableSessionType tableSessionType, int lastAmount) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_ARG, tableSessionType.name());
        bundle.putInt(LAST_AMOUNT_ARG, lastAmount);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The type is read before super.onCreate, which asks for the title.
        Bundle bundle = getPokerIntentBundle();
        // The name was written with name() in makeBundle, so valueOf gets it back; an unknown name
        // would throw IllegalArgumentException.
        if (bundle != null && bundle.getString(TYPE_ARG) != null) {
            tableSessionType = TableSessionType.valueOf(bundle.getString(TYPE_ARG));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        super.initActivityViews(screenOrientation, state);
        PokerTextView criteriaTextView = findViewById(R.id.table_sessions_criteria);
        Bundle bundle = getPokerIntentBundle();
        // Without a bundle the criteria line keeps its layout text.
        if (bundle == null) {
            return;
        }
        // containsKey is used, not getInt, because getInt would return 0 for a date-range bundle.
        // For example, makeBundle(RING, 10) shows the last-amount text with 10.
        if (bundle.containsKey(LAST_AMOUNT_ARG)) {
            criteriaTextView.setText(getString(R.string.last_amount_of_sessions, bundle.getInt(LAST_AMOUNT_ARG)));
        } else {
            criteriaTextView.setText(getString(R.string.sessions_from_to, bundle.getString(FROM_DATE_ARG), bundle.getString(TO_DATE_ARG)));
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        // The bundle is used without a null check, so this screen relies on being started with one
        // of the makeBundle bundles.
        Bundle bundle = getPokerIntentBundle();
        String token = pokerConnection.getCredentials().getToken();
        // Uses the same branch as the criteria line, so the request always matches the criteria
        // the header shows.
        sendRetrofitMessage(bundle.containsKey(LAST_AMOUNT_ARG)
                ? TableSessionsRequest.getInstance(token, tableSessionType, bundle.getInt(LAST_AMOUNT_ARG))
                : TableSessionsRequest.getInstance(token, tableSessionType, bundle.getString(FROM_DATE_ARG), bundle.getString(TO_DATE_ARG)));
    }

    @Override
    public void onTableSessions(List<TableSession> tableSessions) {
        // Views are cleared first, so a repeated answer replaces the rows instead of adding to
        // them.
        ViewGroup list = findViewById(R.id.table_sessions_list);
        list.removeAllViews();
        for (TableSession session : tableSessions) {
            PokerTextView row = new PokerTextView(this);
            // One plain text row per session: table name, start, number of hands and balance,
            // formatted by the string resource.
            row.setText(getString(R.string.table_session_row, session.getTableName(), session.getStartedAt(), session.getNumberOfHands(), session.getBalance()));
            // The click opens the hand list for this session, passing its table name and id.
            row.setOnClickListener(v -> startPokerActivity(PokerActivityCreator.create(this, HandSessionsActivity.class,
                    HandSessionsActivity.makeBundle(session.getTableName(), session.getId()))));
            list.addView(row);
        }
        // An empty answer still shows one row, the no-sessions message, instead of a blank list.
        if (tableSessions.isEmpty()) {
            PokerTextView empty = new PokerTextView(this);
            empty.setText(R.string.no_table_sessions);
            list.addView(empty);
        }
    }

    @Override
    protected String getPokerTitle() {
        // TOURNAMENT gets the tournament title; every other type, including the default RING, gets
        // the cash-game title.
        return getResources().getString(tableSessionType == TableSessionType.TOURNAMENT ? R.string.tournament_sessions : R.string.cash_game_sessions);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_table_sessions;
    }
}
