/*
 * Exercises the rakeback dashboard, the gifts dialog, avatar upload and skin choices end to end,
 * each test against its own AppHost started in setUp. Every test logs in, opens a screen from the
 * lobby's navigation items and acts on rows of RecyclerViews. Each read is preceded by an
 * AppHost.waitFor poll, because lists, pages and balances fill in after the click that asked for
 * them. The cash helper reads the live balance from the service, so a test can take a value before
 * an action and compare it after.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.trb.TrueRakebackProgressView;
import com.melsaro.mobilepoker.ui.trb.TrueRakebackThemeSummaryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BonusesAvatarSkinJobTest {

    /**
     * Created anew before each test and stopped after it. Tests reach the stub server's operator
     * through it to change settings before logging in.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Clicks the view with this id on the current screen and returns the activity that click
     * starts. The view must exist in from, or findViewById returns null and the click throws.
     */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.nextScreen(from);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the row is scrolled into view first and then polled until it is bound.
        list.scrollToPosition(position);
        AppHost.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // The holder is looked up again because the wait's predicate only answers true or false. A
        // later scroll can rebind it, so callers call row again rather than keep the view.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private long cash() {
        // Reads the balance fresh on every call, so a lambda passed to waitFor sees the value
        // change while it polls.
        return host.getService().getPokerData().getCashCurrencyBalance(1).getValue();
    }

    @Test
    public void trueRakebackDashboardCollectsAPeriod() {
        Activity lobby = AppHost.login("alice", "alice123");
        RecyclerView history = trbHistory(lobby);
        // At the start the first history row shows $10.00 and can be collected, while the second
        // row's collect button is disabled.
        assertEquals("$10.00", text(row(history, 0, R.id.trb_history_item_rakeback)));
        assertFalse(row(history, 1, R.id.trb_history_collect).isEnabled());
        // The balance is taken just before the click, so the wait below checks only the gain from
        // this collection.
        long before = cash();
        row(history, 0, R.id.trb_history_collect).performClick();
        // The wait ends only when the balance has risen by exactly 1000, not by any amount at all.
        AppHost.waitFor("the payment", () -> cash() == before + 1000);
        // trbHistory opens the dashboard again from the lobby, so this reads a freshly loaded
        // list. The period just collected must no longer be collectable there.
        assertFalse(row(trbHistory(lobby), 0, R.id.trb_history_collect).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rakebackBandsDrawTheirValuesReadably() {
        // NATIVE graphics mode makes Robolectric really draw bitmaps, so getPixel below returns
        // drawn colours rather than blank ones.
        RecyclerView bands = trbHistory(AppHost.login("alice", "alice123")).getRootView().findViewById(R.id.trb_carousel_recycler_view);
        // Only bands attached to the carousel at this moment are checked. Items scrolled out of
        // view are not looked at.
        for (int i = 0; i < bands.getChildCount(); i++) {
            ViewGroup band = (ViewGroup) bands.getChildAt(i);
            Bitmap background = ((BitmapDrawable) band.getBackground()).getBitmap();
            // The band's second child is its value text. Its colour must differ from the
            // background's centre pixel, or the text would vanish into the band. Both sides are
            // packed ARGB ints.
            assertNotEquals(((TextView) band.getChildAt(1)).getCurrentTextColor(), background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
        }
    }

    private static RecyclerView trbHistory(Activity lobby) {
        Activity trb = open(lobby, R.id.navigation_item_trb);
        // The VPIP block's third child holds the value. It reads 36% only once the server's
        // summary has arrived, so the list is returned after that data has loaded.
        View vpip = ((ViewGroup) trb.findViewById(R.id.trb_vpip)).getChildAt(2);
        AppHost.waitFor("the summary", () -> text(vpip).equals("36%"));
        return trb.findViewById(R.id.trb_history_recycler_view);
    }

    @Test
    public void bonusesDialogShowsItsTabsAndUnlocksAReferral() {
        FragmentActivity lobby = (FragmentActivity) AppHost.login("alice", "alice123");
        BonusDialog dialog = bonuses(lobby);
        TabLayout tabs = dialog.getView().findViewById(R.id.tab_layout);
        // Four tabs are shown when the rakeback tab is on, which is the default for the stub
        // server.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Level 2: 20.0% rakeback, 97% to the next level", text(page(dialog, RakeBackFragment.class).findViewById(R.id.bonus_info_text)));
        // Tab indexes are zero-based: 3 is the tickets page and 2, below, is the referrals page.
        tabs.getTabAt(3).select();
        assertEquals(lobby.getString(R.string.no_tickets_available), text(page(dialog, TicketsFragment.class).findViewById(R.id.bonus_info_text)));
        tabs.getTabAt(2).select();
        RecyclerView referrals = page(dialog, ReferrerBonusesFragment.class).findViewById(R.id.bonus_recycler_view);
        assertEquals("carol", text(row(referrals, 1, R.id.refer_bonus_refer_name)));
        // The second referral row cannot be unlocked yet. The refusal shows up as the error dialog
        // fragment, found by its tag.
        row(referrals, 1, R.id.refer_bonus_unlock_button).performClick();
        AppHost.waitFor("the refusal", () -> lobby.getSupportFragmentManager().findFragmentByTag("StockActivity.ErrorTag") != null);
        // The balance is taken after the refusal, so the 2500 checked below comes from the
        // successful unlock alone.
        long before = cash();
        row(referrals, 0, R.id.refer_bonus_unlock_button).performClick();
        AppHost.waitFor("the toast", () -> lobby.getString(R.string.successfully_unlocked_bonus).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 2500, cash());
        // After a successful unlock, the first row's unlocked-percent view becomes enabled once
        // the list refreshes.
        AppHost.waitFor("bob's bonus unlocked", () -> row(referrals, 0, R.id.refer_bonus_unlocked_percent).isEnabled());
    }

    @Test
    public void referAFriendTabTellsAMemberWithoutReferralsSo() {
        // without the rakeback tab the refer-a-friend tab comes second, and pops up its banner
        host.getServer().operator().setSetting("haveGiftsRakeBackTab", false);
        // One banner is configured at the RAF_BONUS_INFO location, which the refer-a-friend page
        // pops up when it opens.
        host.getServer().operator().setSetting("featureBannerList", List.of(Map.of("id", 1, "location", "RAF_BONUS_INFO")));
        FragmentActivity lobby = (FragmentActivity) AppHost.login("bob", "bob123");
        BonusDialog dialog = bonuses(lobby);
        ((TabLayout) dialog.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.dialog(lobby, "RAF_BONUS_INFO");
        View page = page(dialog, ReferrerBonusesFragment.class);
        View noBonuses = page.findViewById(R.id.no_bonuses_view);
        // isShown alone can be true before layout, so a non-zero height is also required before
        // the empty state counts as visible.
        AppHost.waitFor("the no-bonuses text", () -> noBonuses.isShown() && noBonuses.getHeight() > 0);
        // the member's own row has no referrer gift to unlock
        FragmentManager.<ReferrerBonusesFragment>findFragment(page).updateRAFBonusesAndGifts(List.of(new Gson().fromJson(
                "{idMember: 1002, username: bob, unlocked: true}", RAFBonusData.class)), null, null, null, null);
        // The bonus data is parsed with Gson, which reads the unquoted names and values, and the
        // four other arguments are null. performClick returns false when no click listener is
        // attached, so the assertion proves the unlock button on this row has no handler.
        assertFalse(row(page.findViewById(R.id.bonus_recycler_view), 0, R.id.refer_bonus_unlock_button).performClick());
    }

    @Test
    public void rakebackCardsTakeTheirPaddingFromTheLayout() {
        // Padding is given in px, so no density scaling applies and the views must report exactly
        // 2 and 6.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.paddingRight, "2px")
                .addAttribute(android.R.attr.paddingBottom, "6px").build();
        Context context = RuntimeEnvironment.getApplication();
        // Both card views must take their padding from the attributes passed in; a view that
        // ignores them fails these checks.
        for (View card : new View[] {new TrueRakebackProgressView(context, attrs), new TrueRakebackThemeSummaryView(context, attrs)}) {
            assertEquals(2, card.getPaddingRight());
            assertEquals(6, card.getPaddingBottom());
        }
    }

    /** Opens the gifts dialog from the lobby's drawer. */
    private static BonusDialog bonuses(FragmentActivity lobby) {
        lobby.findViewById(R.id.navigation_item_gifts).performClick();
        // A one-element array is used because a lambda cannot assign a local variable. The
        // predicate finds the fragment and stores it in the same step.
        BonusDialog[] dialog = new BonusDialog[1];
        // getView must also be non-null, so callers can call findViewById on the returned dialog
        // straight away.
        AppHost.waitFor("the dialog", () -> (dialog[0] = (BonusDialog) lobby.getSupportFragmentManager().findFragmentByTag("BonusDialog")) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    /**
     * Returns the view of the dialog's child fragment of the given class. The fragment of a newly
     * selected tab may not exist or have a view yet, so the child fragment manager is scanned
     * again on every poll.
     */
    private static View page(BonusDialog dialog, Class<?> type) {
        View[] view = new View[1];
        AppHost.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
                // When several fragments match, the last one holding a view wins.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    @Test
    public void pickingAServerAvatarUploadsAndShowsIt() {
        Activity lobby = AppHost.login("alice", "alice123");
        Activity profile = open(lobby, R.id.navigation_item_user_avatar);
        Activity picker = open(profile, R.id.member_profile_change_avatar);
        // Takes the image of the third avatar in the picker list.
        ImageView avatar = (ImageView) row(picker.findViewById(R.id.avatarsRecyclerView), 2, R.id.avatar_item_image);
        // The click is held back until the image has loaded as a BitmapDrawable.
        AppHost.waitFor("the avatar image", () -> avatar.getDrawable() instanceof BitmapDrawable);
        avatar.performClick();
        // The picker finishes itself once the upload has been accepted, and that is what this wait
        // detects.
        AppHost.waitFor("the upload", picker::isFinishing);
        assertEquals(picker.getString(R.string.successfully_changed_avatar), ShadowToast.getTextOfLatestToast());
        // R.id.image_util_url_tag holds the URL of the image the view shows, so the new avatar can
        // be checked by URL instead of by pixels. The URL also serves as the message of the
        // assertion that follows.
        String shown = (String) lobby.findViewById(R.id.navigation_item_user_avatar).getTag(R.id.image_util_url_tag);
        assertTrue(shown, shown.endsWith("/1001-1.png"));
        // The profile screen picks up the new avatar later than the lobby, so it is polled rather
        // than asserted.
        AppHost.waitFor("the profile's new avatar", () -> shown.equals(profile.findViewById(R.id.member_profile_avatar).getTag(R.id.image_util_url_tag)));
    }

    @Test
    public void skinChoicesAreStoredAndApplied() {
        // With chipSliderMode set to ASK, the slider choice is left to the member, so the toggle
        // clicked below decides whether a bet slider appears.
        host.getServer().operator().setSetting("chipSliderMode", "ASK");
        Activity lobby = AppHost.login("alice", "alice123");
        Activity skin = open(lobby, R.id.navigation_item_customize_skin);
        row(skin.findViewById(R.id.selection_table_background_recycler_view), 1, R.id.selection_item_image).performClick();
        row(skin.findViewById(R.id.selection_card_back_recycler_view), 1, R.id.selection_item_image).performClick();
        row(skin.findViewById(R.id.selection_player_card_size_recycler_view), 2, R.id.selection_item_image).performClick();
        row(skin.findViewById(R.id.selection_table_recycler_view), 1, R.id.selection_item_image).performClick();
        row(skin.findViewById(R.id.selection_table_card_size_recycler_view), 0, R.id.selection_item_image).performClick();
        skin.findViewById(R.id.selection_animated_slider).performClick();
        // The activity's Resources object is the ThemeManager, so the stored skin choices can be
        // read straight from it.
        ThemeManager themeManager = (ThemeManager) skin.getResources();
        // Choices at index 1 map to the drawables ending in _1. Index 2 in the player card size
        // list is the large size.
        assertEquals(R.drawable.table_background_1, themeManager.getPokerTableBackground(ScreenOrientation.REGULAR_PORTRAIT));
        assertEquals(R.drawable.card_back_1, themeManager.getCardSkin(true));
        assertEquals("card_size_large", themeManager.getPlayerCardSize());
        // at a table: the chosen felt, large seat cards, small board cards and no bet slider
        FragmentActivity table = host.buyInAtMinimum((FragmentActivity) AppHost.openRing(lobby, 0));
        // A second player is seated at the active table so that a hand can be dealt.
        host.getServer().operator().seatDemoPlayer("bob", host.getService().getPokerData().getActiveTableId());
        View call = table.findViewById(R.id.checkCallButton);
        ViewGroup board = table.findViewById(R.id.cardContainer);
        // Each poll presses call whenever it is offered before the flop, which moves the hand on.
        // The wait ends when the board has cards and bet/raise is showing, which means it is this
        // player's turn on the flop.
        AppHost.waitFor("my turn on the flop", () -> {
            boolean flop = ((ViewGroup) board.getChildAt(0)).getChildCount() > 0;
            if (call.isShown() && !flop) {
                call.performClick();
            }
            return flop && table.findViewById(R.id.betRaiseButton).isShown();
        });
        assertFalse(table.findViewById(R.id.betSeekBar).isShown());
        // The Robolectric shadow records which resource the drawable was created from, which
        // proves the chosen table image is shown.
        assertEquals(R.drawable.table_1, shadowOf(((ImageView) table.findViewById(R.id.tableImage)).getDrawable()).getCreatedFromResId());
        View seatCard = ((ViewGroup) table.findViewById(R.id.player_view_0).findViewById(R.id.playerCardsContainer)).getChildAt(0);
        // The chosen sizes are checked against the default card dimensions: seat cards must be
        // wider than the default and board cards narrower.
        assertTrue(seatCard.getLayoutParams().width > table.getResources().getDimensionPixelSize(R.dimen.player_card_width));
        assertTrue(((ViewGroup) board.getChildAt(0)).getChildAt(0).getLayoutParams().width < table.getResources().getDimensionPixelSize(R.dimen.table_card_width));
    }
}
