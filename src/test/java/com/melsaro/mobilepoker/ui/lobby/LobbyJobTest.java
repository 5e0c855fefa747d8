/*
 * Drives the lobby screen end to end under Robolectric. Each test configures the server through
 * its Operator, logs in through AppHost, then clicks views and types into fields. It then waits
 * until the widgets or the app's poker data reflect the server's answer. The helpers find, tap,
 * dialog and opened turn visible text, dialog types and started intents into things a test can act
 * on or compare. lobby() does the shared login, dismisses the currency-theme offer and waits for
 * the ring tables. Every test changes server settings before it logs in, and each test gets a
 * fresh host, so settings never carry from one test to the next.
 */
package com.melsaro.mobilepoker.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.stubserver.Operator;
import com.melsaro.mobilepoker.theme.ui.CurrencyThemeDialog;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.joinclub.JoinClubCongratsDialog;
import com.melsaro.mobilepoker.ui.joinclub.JoinClubDialog;
import com.melsaro.mobilepoker.ui.joinclub.JoinClubNoResultsDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The standard lobby's jobs (issue 7), as a user runs them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobTest {

    /**
     * The running app together with its server, created in setUp and stopped in tearDown;
     * getServer and getService reach the two ends.
     */
    private AppHost host;
    /**
     * Taken from this test's host, so settings, chat lines and seatings it pushes reach only the
     * server the current test logged into.
     */
    private Operator operator;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        operator = host.getServer().operator();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so the next test's AppHost.start never meets a
        // host left running.
        host.stop();
    }

    /** The text view showing that text under the root, or null. */
    private static TextView find(View root, String text) {
        // A GONE view hides its whole subtree, so text inside a gone section never matches, while
        // INVISIBLE views are still searched.
        if (root.getVisibility() == View.GONE) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled or spannable text
        // matches the same plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth-first in child order, and the loop condition skips leaf views; with duplicate text
        // the first one in tree order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or item showing that text, as a finger does. */
    private static void tap(View root, String text) {
        // Lists and popups fill in asynchronously, so the text is awaited before it is looked up
        // again below.
        AppHost.waitFor(text, () -> find(root, text) != null);
        View view = find(root, text);
        // The matched TextView is usually a label inside a row whose click listener sits on an
        // ancestor, so the walk climbs until it reaches the view that handles the click; some
        // ancestor must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static StockActivity lobby() {
        // Logs in the test member; the caller gets the lobby activity that AppHost.login answers
        // with.
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        // dialog() blocks until the currency-theme offer has shown, and dismissing it keeps it
        // from covering the lobby in every test that uses this helper.
        dialog(lobby, CurrencyThemeDialog.class).dismiss();
        // the launcher, finished but kept by Robolectric, answered the login with a lobby too
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            continue;
        }
        RecyclerView tables = lobby.findViewById(R.id.ring_game_recycler_view);
        // Seeing the "Oak" row proves the ring-game list has been filled from the server before
        // any test taps it.
        AppHost.waitFor("the ring tables", () -> find(tables, "Oak") != null);
        return lobby;
    }

    /** The dialog of that type once it shows. */
    private static DialogFragment dialog(StockActivity activity, Class<?> type) {
        // A one-slot array, because the lambda cannot assign a local variable.
        DialogFragment[] dialog = new DialogFragment[1];
        AppHost.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Requiring getDialog() to be non-null skips a fragment that is added but has not
                // yet built its dialog; if several match, the last one in the manager's list wins.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    dialog[0] = (DialogFragment) fragment;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    @Test
    public void tabsListTheirTablesAndATournamentOpensItsDetails() {
        // Both flags are set before login so the lobby shows the sit & go and tournament tabs next
        // to the ring tab.
        operator.setSetting("haveTournament", true);
        operator.setSetting("haveSitNGo", true);
        StockActivity lobby = lobby();
        RecyclerView tables = lobby.findViewById(R.id.ring_game_recycler_view);
        // The server lists four ring tables for this member, one item per table.
        assertEquals(4, tables.getAdapter().getItemCount());
        TabLayout tabs = lobby.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(lobby.getString(R.string.tourney_tab_label), tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();
        // The sit & go tab has no entries, so its empty-list message is what the test expects to
        // see.
        AppHost.waitFor("no sit & go", () -> find(lobby.getWindow().getDecorView(), lobby.getString(R.string.lobby_no_tournaments)) != null);
        tabs.getTabAt(2).select();
        tap(lobby.getWindow().getDecorView(), "Sunday Cup");
        // nextScreen yields the activity the tap started, here the tournament details screen.
        Activity details = AppHost.nextScreen(lobby);
        assertEquals(TournamentDetailsActivity.class, details.getClass());
        assertEquals("Sunday Cup", ((TextView) details.findViewById(R.id.tournament_details_name)).getText().toString());
    }

    @Test
    public void filtersAndSearchNarrowTheTables() {
        operator.setSetting("haveSitNGo", true);
        StockActivity lobby = lobby();
        View root = lobby.getWindow().getDecorView();
        RecyclerView tables = lobby.findViewById(R.id.ring_game_recycler_view);
        // Opens the filter drawer; the limit row is tapped first to reveal its choices.
        lobby.findViewById(R.id.filter_menu_item).performClick();
        tap(root, lobby.getString(R.string.limit));
        tap(root, lobby.getString(R.string.limit_pot_limit));
        // No ring table uses pot limit, so the list shows its empty message instead of rows.
        AppHost.waitFor("no pot-limit tables", () -> find(tables, lobby.getString(R.string.lobby_no_tables)) != null);
        lobby.closeDrawer();
        lobby.findViewById(R.id.filter_menu_item).performClick();
        // Closing and reopening the drawer still shows pot limit, which proves the filter outlives
        // the drawer.
        AppHost.waitFor("the limit kept", () -> find(root, lobby.getString(R.string.limit_pot_limit)) != null);
        tap(root, lobby.getString(R.string.limit));
        tap(root, lobby.getString(R.string.limit_no_limit));
        AppHost.waitFor("the no-limit tables", () -> find(tables, "Oak") != null);

        EditText search = lobby.findViewById(R.id.filters_search_table);
        // "bir" matches Birch and not Oak, so the search narrows by part of the name regardless of
        // letter case.
        search.setText("bir");
        AppHost.waitFor("only Birch", () -> find(tables, "Oak") == null && find(tables, "Birch") != null);
        // The clear button empties the search, and the full list returns.
        lobby.findViewById(R.id.filters_search_clean).performClick();
        AppHost.waitFor("every table", () -> find(tables, "Oak") != null);
        ((TabLayout) lobby.findViewById(R.id.tab_layout)).getTabAt(1).select();
        search.setText("cup");
        // No sit & go table is listed, so the search is checked in the filters stored per table
        // type in the poker data.
        AppHost.waitFor("the sit & go search", () -> "cup".equals(host.getService().getPokerData()
                .getFilters(TableType.SIT_N_GO).getSearchedTableName()));
    }

    @Test
    public void aTableWithAPasswordOpensOnlyWithIt() {
        StockActivity lobby = lobby();
        View root = lobby.getWindow().getDecorView();
        tap(root, "Birch");
        DialogFragment dialog = dialog(lobby, JoinTablePasswordDialog.class);
        EditText password = dialog.getDialog().findViewById(R.id.password_field);
        View join = dialog.getDialog().findViewById(R.id.join);
        // Joining with an empty field sets the error at once; it is asserted without waiting, so
        // this check happens before any server call.
        join.performClick();
        assertEquals(lobby.getString(R.string.please_enter_password), password.getError().toString());
        password.setText("oak");
        join.performClick();
        // The wrong password brings back an enabled field with the refusal error, and the check
        // after it confirms no table screen opened.
        AppHost.waitFor("the refusal", () -> password.isEnabled() && password.getError() != null
                && lobby.getString(R.string.wrong_password).contentEquals(password.getError()));
        assertNull(shadowOf(lobby).getNextStartedActivity());
        password.setText("birch");
        join.performClick();
        Activity table = AppHost.nextScreen(lobby);
        assertEquals(PokerTableActivity.class, table.getClass());
        // 103 is Birch's table id; the seat counts once the poker data holds that table with its
        // information.
        AppHost.waitFor("the seat at Birch", () -> host.getService().getPokerData().getTableData(103) != null
                && host.getService().getPokerData().getTableData(103).getTableInformation() != null);
    }

    @Test
    public void aTableOpensFromTheListAndBackAsksBeforeLeaving() {
        StockActivity lobby = lobby();
        tap(lobby.getWindow().getDecorView(), "Oak");
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
        // Oak's table id is 101, and opening it makes that the active table.
        assertEquals(101, host.getService().getPokerData().getActiveTableId());
        // Back on the lobby asks for confirmation through ConfirmExitDialog instead of closing
        // straight away.
        lobby.onBackPressed();
        assertNotNull(dialog(lobby, ConfirmExitDialog.class));
    }

    @Test
    public void aSeatFromTheWaitingListOpensTheTable() {
        StockActivity lobby = lobby();
        // The server seats the member from the waiting list with no tap, and the lobby reacts by
        // opening table 101.
        operator.seatFromWaitingList("alice", 101);
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
        assertEquals(101, host.getService().getPokerData().getActiveTableId());
    }

    @Test
    public void theSettingsDrawerShowsTheMemberAndOpensEachScreen() {
        Map<String, Object> skin = new LinkedHashMap<>();
        // Each flag turns on one optional drawer item, so every entry in the map below is visible.
        for (String flag : new String[]{"showAbout", "showChangeSkin", "shouldShowChangePassword", "showLeaderboard", "showContactUs",
                "showCashier", "showCustomizeButtons", "shouldShowLegalUrlsInDrawer"}) {
            skin.put(flag, true);
        }
        skin.put("leaderboardLink", "https://127.0.0.1/leaders");
        skin.put("privacyPolicyUrl", "https://127.0.0.1/privacy");
        // The skin settings go in as one nested map together with the two link values the web
        // items open.
        operator.setSetting("skinSettings", skin);
        operator.setSetting("showSelfExclude", true);
        StockActivity lobby = lobby();
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        assertEquals("alice", ((TextView) lobby.findViewById(R.id.navigation_item_user_name)).getText().toString());
        // The available balance, 500000 for this member, is formatted the way the default currency
        // displays amounts, as is the zero on the table.
        assertEquals(host.getService().getPokerData().getDefaultCurrency().getUserFriendlyValue(500000),
                ((TextView) lobby.findViewById(R.id.navigation_item_available_number)).getText().toString());
        assertEquals(host.getService().getPokerData().getDefaultCurrency().getUserFriendlyValue(0),
                ((TextView) lobby.findViewById(R.id.navigation_item_on_table_number)).getText().toString());
        // alice has no loyalty points account
        assertEquals(View.GONE, lobby.findViewById(R.id.loyalty_container).getVisibility());
        // Expanding the legal section reveals the privacy policy label, which is checked further
        // down.
        lobby.findViewById(R.id.navigation_item_legal).performClick();
        // A LinkedHashMap keeps the items in insertion order; each value is a screen's short class
        // name, a dialog's simple class name or the page address that item opens.
        Map<Integer, String> opens = new LinkedHashMap<>();
        opens.put(R.id.navigation_item_user_avatar, "MemberProfileActivity");
        opens.put(R.id.navigation_item_gifts, "BonusDialog");
        opens.put(R.id.navigation_item_trb, "TrueRakebackActivity");
        opens.put(R.id.navigation_item_transactions, "TransactionActivity");
        opens.put(R.id.navigation_item_customize_skin, "CustomizeSkinActivity");
        opens.put(R.id.navigation_item_cashier, "CashierActivity");
        opens.put(R.id.navigation_item_auto_rebuy, "AutoReBuySettingsDialog");
        opens.put(R.id.navigation_item_about, "AboutActivity");
        opens.put(R.id.navigation_item_change_skin, "ChangeSkinActivity");
        opens.put(R.id.navigation_item_hand_history, "QuickHandReplayActivity");
        opens.put(R.id.navigation_item_change_password, "ChangePasswordActivity");
        opens.put(R.id.navigation_item_contact_us, "ContactUsActivity");
        opens.put(R.id.navigation_item_report_an_issue, "ReportBugActivity");
        opens.put(R.id.navigation_item_self_exclusion, "SelfExcludeActivity");
        opens.put(R.id.navigation_item_customize_buttons, "CustomizeButtonsActivity");
        opens.put(R.id.navigation_item_media_volume, "MediaVolumeControlDialog");
        opens.put(R.id.navigation_item_leaderboard, "https://127.0.0.1/leaders");
        opens.put(R.id.privacy_policy_label, "https://127.0.0.1/privacy");
        opens.put(R.id.navigation_item_logout, "LogoutDialog");
        for (Map.Entry<Integer, String> item : opens.entrySet()) {
            // The expected value doubles as the assertion message, naming the item that failed.
            assertEquals(item.getValue(), View.VISIBLE, lobby.findViewById(item.getKey()).getVisibility());
            lobby.findViewById(item.getKey()).performClick();
            String[] opened = new String[1];
            // opened() dismisses any dialog it finds, so the next item in the drawer can still be
            // clicked.
            AppHost.waitFor(item.getValue(), () -> (opened[0] = opened(lobby)) != null);
            assertEquals(item.getValue(), opened[0]);
        }
    }

    /** What the last tap opened: a screen, a web page or a dialog (closed again), or null. */
    private static String opened(StockActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The regex greedily strips everything up to the last dot, turning
            // ".ui.about.AboutActivity" into "AboutActivity"; an intent without a component, such
            // as a page view, returns its data string.
            return next.getComponent() != null ? next.getComponent().getShortClassName().replaceAll(".*\\.", "") : next.getDataString();
        }
        // Only the first DialogFragment found is reported, and it is dismissed before returning so
        // it does not block later taps.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    @Test
    public void runItTwiceIsChosenInTheDrawer() {
        StockActivity lobby = lobby();
        TextView label = lobby.findViewById(R.id.r2t_label_textView);
        // Keeps the label as it reads before a choice, so a change can be shown after the radio
        // button is tapped.
        String ask = label.getText().toString();
        lobby.findViewById(R.id.navigation_item_r2t).performClick();
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.r2t_radioGroup).getVisibility());
        lobby.findViewById(R.id.r2t_radio_on).performClick();
        assertTrue(!ask.equals(label.getText().toString()));
        // The choice is also persisted in lobby settings storage, read back here through a new
        // storage object.
        assertEquals("ON", new LobbySettingsPreferenceStorage(lobby).getR2tGlobalState().name());
    }

    @Test
    public void aForcedPasswordChangeComesFirst() {
        operator.forcePasswordChange("alice");
        // With a forced change pending, the login leads to the password-change screen instead of
        // the lobby.
        Activity change = AppHost.nextScreen(AppHost.login("alice", "alice123"));
        assertEquals(ChangePasswordActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.change_password_old)).setText("alice123");
        ((EditText) change.findViewById(R.id.change_password_new)).setText("alice456");
        ((EditText) change.findViewById(R.id.change_password_confirm)).setText("alice457");
        change.findViewById(R.id.change_password_submit).performClick();
        assertEquals(change.getString(R.string.change_password_mismatch),
                ((EditText) change.findViewById(R.id.change_password_confirm)).getError().toString());
        ((EditText) change.findViewById(R.id.change_password_confirm)).setText("alice456");
        change.findViewById(R.id.change_password_submit).performClick();
        // Success is proved on the server side: a web login with the new password now returns a
        // result.
        AppHost.waitFor("the new password", () -> operator.webLogin("alice", "alice456") != null);
    }

    @Test
    public void aPromotedThemeIsAnnouncedAndOpensTheThemeChoice() {
        operator.promoteTheme("theme_usd");
        StockActivity lobby = lobby();
        AlertDialog news = (AlertDialog) dialog(lobby, NewThemeDialog.class).getDialog();
        // The announcement names the promoted theme, and its positive button opens the theme
        // choice screen.
        assertEquals(lobby.getString(R.string.new_theme_message, "theme_usd"),
                ((TextView) news.findViewById(R.id.message_dialog_text)).getText().toString());
        news.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ChangeSkinActivity.class, AppHost.nextScreen(lobby).getClass());
    }

    @Test
    public void theCurrencysThemeIsOfferedAndApplied() {
        // Logs in directly instead of through lobby(), which would dismiss the very offer under
        // test.
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        AlertDialog offer = (AlertDialog) dialog(lobby, CurrencyThemeDialog.class).getDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("the theme", () -> "theme_usd".equals(lobby.getResources().getThemeId()));
    }

    @Test
    public void theWelcomeAndTheTournamentPopupShowAtLogin() {
        operator.setSetting("showWelcomeMessage", true);
        operator.setSetting("showPopup", true);
        operator.setSetting("popupTitle", "Sunday Cup");
        operator.setSetting("popupMessage", "Register now");
        // Epoch seconds one hour ahead (3600 seconds), so the popup has not yet expired when it is
        // shown.
        operator.setSetting("popupExpirationDate", System.currentTimeMillis() / 1000 + 3600);
        // The popup is linked to tournament 201, whose details screen shows the name "Sunday Cup".
        operator.setSetting("popupIdTournament", 201);
        StockActivity lobby = lobby();
        // The welcome dialog and the tournament popup are both present at login and are looked up
        // one after the other.
        DialogFragment welcome = dialog(lobby, InfoDialog.class);
        assertTrue(((TextView) welcome.getDialog().findViewById(R.id.info_dialog_message)).getText().toString().startsWith("Welcome to the"));
        AlertDialog popup = (AlertDialog) dialog(lobby, PopupDialog.class).getDialog();
        assertEquals("Register now", ((TextView) popup.findViewById(R.id.message_dialog_text)).getText().toString());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity details = AppHost.nextScreen(lobby);
        assertEquals("Sunday Cup", ((TextView) details.findViewById(R.id.tournament_details_name)).getText().toString());
    }

    @Test
    public void aNewFeatureIsAnnouncedAndStaysBehindTheInfoButton() {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", 7);
        // The location string also serves as the fragment tag the popup is found by.
        banner.put("location", "NEW_FEATURE_DESCRIPTION_POPUP");
        banner.put("title", "Run it twice");
        banner.put("message", "Deal the rest twice.");
        operator.setSetting("featureBannerList", Collections.singletonList(banner));
        StockActivity lobby = lobby();
        AppHost.waitFor("the announcement", () -> lobby.getSupportFragmentManager().findFragmentByTag("NEW_FEATURE_DESCRIPTION_POPUP") != null);
        DialogFragment popup = (DialogFragment) lobby.getSupportFragmentManager().findFragmentByTag("NEW_FEATURE_DESCRIPTION_POPUP");
        assertEquals("Deal the rest twice.", ((TextView) popup.getDialog().findViewById(R.id.feature_banner_message)).getText().toString());
        popup.dismiss();
        // After dismissal the info button brings the same announcement back.
        lobby.findViewById(R.id.app_feature_banner_info).performClick();
        assertNotNull(lobby.getSupportFragmentManager().findFragmentByTag("NEW_FEATURE_DESCRIPTION_POPUP"));
    }

    @Test
    public void theLobbyChatShowsItsLastMessage() {
        operator.setSetting("lobbyChatEnabled", true);
        // Sent before login, so this line must arrive as chat history.
        operator.lobbyChat("bob", "Anyone for Oak?");
        StockActivity lobby = lobby();
        TextView preview = lobby.findViewById(R.id.global_chat_preview);
        // The preview shows "sender: message"; isShown also requires every ancestor to be visible.
        AppHost.waitFor("the history", () -> "bob: Anyone for Oak?".contentEquals(preview.getText()) && preview.isShown());
        // A live message replaces the preview text.
        operator.lobbyChat("carol", "Me");
        AppHost.waitFor("the new message", () -> "carol: Me".contentEquals(preview.getText()));
    }

    @Test
    public void externalAlignmentOpensTheOperatorsPage() {
        StockActivity lobby = lobby();
        View alignment = lobby.findViewById(R.id.external_alignment_layout);
        // The box starts hidden and appears only after the server flags this member while the
        // lobby is open.
        assertEquals(View.GONE, alignment.getVisibility());
        operator.setExternalAlignment("alice", true);
        AppHost.waitFor("the alignment box", () -> alignment.getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.okButton).performClick();
        String[] page = new String[1];
        AppHost.waitFor("the page", () -> (page[0] = opened(lobby)) != null);
        // The page address carries the member name as a parameter.
        assertEquals("https://127.0.0.1/align?member=alice", page[0]);
    }

    /**
     * The landscape qualifier makes Robolectric load landscape resources for this test.
     */
    @Test
    @Config(qualifiers = "land")
    public void aMemberJoinsAClubByItsName() {
        operator.setSetting("clubEnabled", true);
        StockActivity lobby = lobby();
        lobby.findViewById(R.id.join_club).performClick();
        Dialog join = dialog(lobby, JoinClubDialog.class).getDialog();
        ((EditText) join.findViewById(R.id.join_club_name)).setText("Spades");
        join.findViewById(R.id.join_club_join_button).performClick();
        // An unknown club name leads to the no-results dialog; its try-again button reopens the
        // join dialog.
        dialog(lobby, JoinClubNoResultsDialog.class).getDialog().findViewById(R.id.join_club_try_again_button).performClick();
        Dialog again = dialog(lobby, JoinClubDialog.class).getDialog();
        ((EditText) again.findViewById(R.id.join_club_name)).setText("Aces");
        again.findViewById(R.id.join_club_join_button).performClick();
        TextView congrats = dialog(lobby, JoinClubCongratsDialog.class).getDialog().findViewById(R.id.join_club_congrats_text);
        // The congratulations text names the joined club, and the club info box replaces the join
        // button.
        assertEquals(lobby.getString(R.string.join_club_congrats, "Aces"), congrats.getText().toString());
        View club = lobby.findViewById(R.id.edit_club_info);
        assertEquals(View.VISIBLE, club.getVisibility());
        club.findViewById(R.id.info).performClick();
        // The info button opens a PopupWindow, taken as the latest one the application recorded,
        // and leaving the club brings the join button back.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.club_info_leave_button).performClick();
        AppHost.waitFor("the join button", () -> lobby.findViewById(R.id.join_club).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playNowSeatsTheMemberAtTheTableOfItsChoice() {
        operator.setSetting("havePlayNow", true);
        // Logs in directly instead of through lobby(), so it neither dismisses the currency-theme
        // offer nor waits for the ring list.
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        TextView seats = lobby.findViewById(R.id.play_now_number_of_players);
        AppHost.waitFor("the play-now offer", seats::isShown);
        lobby.findViewById(R.id.play_now_card_num_of_players).performClick();
        // The players control opens a popup window whose content lists the seat counts.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView(), lobby.getString(R.string.number_of_players_value_play_now, "9"));
        AppHost.waitFor("nine seats", () -> lobby.getString(R.string.number_of_players_value_play_now, "9").contentEquals(seats.getText()));
        lobby.findViewById(R.id.play_now_button).performClick();
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
        // Choosing nine players seats the member at table 102.
        assertEquals(102, host.getService().getPokerData().getActiveTableId());
    }

    @Test
    public void theTopMenuSwitchesTheCurrency() {
        // Adds a second currency with id 2, so the top menu has a choice besides USD.
        operator.addCurrency(2, "EUR", "E");
        StockActivity lobby = lobby();
        TextView currency = lobby.findViewById(R.id.currency_menu_item);
        assertEquals("USD", currency.getText().toString());
        currency.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.waitFor("the currencies", () -> find(menu, "EUR") != null);
        View euro = find(menu, "EUR");
        // Climbs to the direct child of the ListView, because performItemClick needs that row view
        // and its position in the list.
        while (!(euro.getParent() instanceof ListView)) {
            euro = (View) euro.getParent();
        }
        ListView list = (ListView) euro.getParent();
        list.performItemClick(euro, list.getPositionForView(euro), 0);
        // The switch counts only when the label reads EUR and the poker data's default currency
        // has id 2.
        AppHost.waitFor("the euro", () -> "EUR".contentEquals(currency.getText()) && host.getService().getPokerData().getDefaultCurrency().getId() == 2);
    }
}
