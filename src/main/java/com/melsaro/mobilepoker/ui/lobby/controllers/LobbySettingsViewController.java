/*
 * Builds and refreshes the lobby's navigation and settings drawer. `init` finds the drawer views
 * under the inherited root view and gives each menu entry a click handler that opens an activity,
 * a dialog or a URL. It shows or hides entries using flags from `LobbyDrawerSettings`. The
 * run-twice setting is read from lobby preference storage, then kept in step across the radio
 * group, its coloured header label and a local message to the rest of the app. The public update
 * methods later fill in profile, verification, rakeback progress, online counts and table count.
 * They use fields that `init` assigns, so `init` must run first. Subclasses supply the balance
 * display.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.autoReBuy.AutoReBuySettingsDialog;
import com.melsaro.mobilepoker.ui.bonuses.BonusDialog;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.gamesessions.QuickHandReplayActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.reportBug.ReportBugActivity;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.transaction.TransactionActivity;
import com.melsaro.mobilepoker.ui.trb.TrueRakebackActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * Abstract base for the lobby drawer controller; every view field below stays null until init
 * runs, and concrete subclasses must implement updateBalance.
 */
public abstract class LobbySettingsViewController extends StockUIController {
    /**
     * Holds the current level, progress bar and next level; updateMemberRakebackLevel shows it
     * only while the player is below the top rakeback level.
     */
    protected View rakebackContainer;
    /**
     * Shown instead of rakebackContainer once the player is on the last level of the list, with
     * only maxRankTextView filled in.
     */
    protected View maxRakebackContainer;
    protected PokerTextView currentRankTextView;
    protected PokerTextView nextRankTextView;
    protected PokerTextView maxRankTextView;
    protected PokerTextView progressTextView;
    /**
     * Text views for online counts, written as plain decimal numbers by updatePlayerOnline and
     * updateTableCount.
     */
    protected PokerTextView playerOnlineAll;
    protected PokerTextView playerOnlineRing;
    protected PokerTextView playerOnlineTournament;
    protected PokerTextView playerOnlineIdle;
    protected PokerTextView numOfTables;
    /**
     * Rows wrapping the count text views; updatePlayerStatusVisibility hides or shows each row as
     * a whole.
     */
    protected View playerOnlineAllContainer;
    protected View playerOnlineRingContainer;
    protected View playerOnlineTournamentContainer;
    protected View playerOnlineIdleContainer;
    protected View numOfTablesContainer;
    protected ProgressBar rakeProgressBar;
    /**
     * Run-twice views: the drawer header label and the three choices in the run-twice radio group,
     * each given coloured text by initRadioR2tLabel.
     */
    protected PokerTextView r2tLabelTextView;
    protected RadioButton r2tOn;
    protected RadioButton r2tOff;
    protected RadioButton r2tAsk;
    protected PokerTextView playerNickNameTextView;
    private PokerTextView userVerifiedTextView;
    private ImageView playerAvatarImageView;
    /**
     * Fallback image handed to ImageUtil whenever an avatar is set from the profile or from an
     * upload.
     */
    private Drawable defaultPlayerAvatar;
    /**
     * Kept as a field, unlike most menu entries, so showShop can toggle it after init.
     */
    private View shopButton;

    /**
     * Only passes the activity to the superclass; no views are looked up here, so init must be
     * called before any update method.
     */
    public LobbySettingsViewController(StockActivity activity) {
        super(activity);
    }

    /**
     * Must run once after construction. Click handlers read lobbySettings when clicked, not at
     * init time, so values such as the password regex or leaderboard URL come from this same
     * settings object at click time.
     */
    public void init(LobbyDrawerSettings lobbySettings, boolean isRedeemable) {
        // Loaded with the inherited theme so the default avatar matches the current skin.
        defaultPlayerAvatar = ResourcesCompat.getDrawable(resources, R.drawable.avatar_default, theme);

        playerAvatarImageView = rootView.findViewById(R.id.navigation_item_user_avatar);
        playerAvatarImageView.setOnClickListener(view -> startPokerActivity(MemberProfileActivity.class));
        playerNickNameTextView = rootView.findViewById(R.id.navigation_item_user_name);
        userVerifiedTextView = rootView.findViewById(R.id.navigation_item_user_verified);
        shopButton = rootView.findViewById(R.id.navigation_item_shop);
        shopButton.setOnClickListener(view -> startPokerActivity(ShopActivity.class));
        maxRakebackContainer = rootView.findViewById(R.id.maxRakebackContainer);
        maxRankTextView = rootView.findViewById(R.id.maxRankTextView);
        currentRankTextView = rootView.findViewById(R.id.currentRankTextView);
        nextRankTextView = rootView.findViewById(R.id.nextRankTextView);
        rakeProgressBar = rootView.findViewById(R.id.rakeProgressBar);
        progressTextView = rootView.findViewById(R.id.progressTextView);
        rakebackContainer = rootView.findViewById(R.id.rakebackContainer);
        playerOnlineAll = rootView.findViewById(R.id.navigation_item_players_online_all);
        playerOnlineRing = rootView.findViewById(R.id.navigation_item_players_online_ring);

        playerOnlineTournament = rootView.findViewById(R.id.navigation_item_players_online_tournament);
        playerOnlineIdle = rootView.findViewById(R.id.navigation_item_players_online_idles);
        numOfTables = rootView.findViewById(R.id.navigation_item_tables_count);

        playerOnlineAllContainer = rootView.findViewById(R.id.stats_player_online_all_container);
        playerOnlineRingContainer = rootView.findViewById(R.id.stats_player_online_ring_container);
        playerOnlineTournamentContainer = rootView.findViewById(R.id.stats_player_online_tournament_container);
        playerOnlineIdleContainer = rootView.findViewById(R.id.stats_player_online_idle_container);
        numOfTablesContainer = rootView.findViewById(R.id.stats_player_online_tables_container);
        r2tLabelTextView = rootView.findViewById(R.id.r2t_label_textView);
        r2tOn = rootView.findViewById(R.id.r2t_radio_on);
        r2tOff = rootView.findViewById(R.id.r2t_radio_off);
        r2tAsk = rootView.findViewById(R.id.r2t_radio_ask);

        // Any landscape orientation opens the landscape settings drawer; every other orientation
        // opens the portrait one.
        rootView.findViewById(R.id.navigation_open_settings).setOnClickListener(view -> {
            if (screenOrientation.isAnyLandscape()) {
                drawerHandler.openDrawer(DrawerActor.LOBBY_LANDSCAPE_SETTINGS);
            } else {
                drawerHandler.openDrawer(DrawerActor.LOBBY_PORTRAIT_SETTINGS);
            }
        });

        final View logoutItem = rootView.findViewById(R.id.navigation_item_logout);
        final View reportIssueItem = rootView.findViewById(R.id.navigation_item_report_an_issue);
        final View cashierItem = rootView.findViewById(R.id.navigation_item_cashier);
        final View autoRebuyItem = rootView.findViewById(R.id.navigation_item_auto_rebuy);
        final View aboutItem = rootView.findViewById(R.id.navigation_item_about);
        final View changeSkinItem = rootView.findViewById(R.id.navigation_item_change_skin);
        final View handHistoryItem = rootView.findViewById(R.id.navigation_item_hand_history);
        final View changePasswordItem = rootView.findViewById(R.id.navigation_item_change_password);
        final View contactUsItem = rootView.findViewById(R.id.navigation_item_contact_us);
        final View customizeSkinItem = rootView.findViewById(R.id.navigation_item_customize_skin);
        final View giftsItem = rootView.findViewById(R.id.navigation_item_gifts);
        final View trbItem = rootView.findViewById(R.id.navigation_item_trb);
        final View transactionsItem = rootView.findViewById(R.id.navigation_item_transactions);
        final View selfExclusionItem = rootView.findViewById(R.id.navigation_item_self_exclusion);
        final View leaderboardItem = rootView.findViewById(R.id.navigation_item_leaderboard);
        final View customizeButtonsItem = rootView.findViewById(R.id.navigation_item_customize_buttons);
        final View mediaVolumeItem = rootView.findViewById(R.id.navigation_item_media_volume);

        // Must follow the r2t field lookups above, because initItemR2t compares against and writes
        // to r2tOn, r2tOff, r2tAsk and r2tLabelTextView.
        initItemR2t();
        initLegalItem(lobbySettings);

        giftsItem.setOnClickListener(view -> showPokerDialog(BonusDialog.class));
        trbItem.setOnClickListener(view -> startPokerActivity(TrueRakebackActivity.class));
        transactionsItem.setOnClickListener(view -> startPokerActivity(TransactionActivity.class));
        customizeSkinItem.setOnClickListener(view -> startPokerActivity(CustomizeSkinActivity.class));
        cashierItem.setOnClickListener(view -> startPokerActivity(CashierActivity.class));
        autoRebuyItem.setOnClickListener(view -> showPokerDialog(AutoReBuySettingsDialog.class));
        aboutItem.setOnClickListener(view -> startPokerActivity(AboutActivity.class));
        changeSkinItem.setOnClickListener(view -> startPokerActivity(ChangeSkinActivity.class));
        handHistoryItem.setOnClickListener(view -> startPokerActivity(QuickHandReplayActivity.class));
        // The bundle is built inside the handler, so the regex and description passed to
        // ChangePasswordActivity are read from lobbySettings on each click.
        changePasswordItem.setOnClickListener(view -> startPokerActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.createChangePasswordBundle(
                        lobbySettings.getChangePasswordRegex(),
                        lobbySettings.getChangePasswordDescription())));
        contactUsItem.setOnClickListener(view -> startPokerActivity(ContactUsActivity.class));
        logoutItem.setOnClickListener(view -> showPokerDialog(LogoutDialog.class));
        reportIssueItem.setOnClickListener(view -> startPokerActivity(ReportBugActivity.class));
        rakebackContainer.setOnClickListener(view -> showPokerDialog(RakebackLevelDialog.class));
        maxRakebackContainer.setOnClickListener(view -> showPokerDialog(RakebackLevelDialog.class));
        selfExclusionItem.setOnClickListener(view -> startPokerActivity(SelfExcludeActivity.class));
        customizeButtonsItem.setOnClickListener(view -> startPokerActivity(CustomizeButtonsActivity.class));
        // Both volumes are read from table settings storage on each click, so the dialog opens
        // with the values stored at that moment.
        mediaVolumeItem.setOnClickListener(view -> showPokerDialog(MediaVolumeControlDialog.class,
                MediaVolumeControlDialog.makeBundle(tableSettingsPreferenceStorage.getSoundsVolume(),
                        tableSettingsPreferenceStorage.getBackgroundMusicVolume())));
        leaderboardItem.setOnClickListener(view -> openUrl(lobbySettings.getLeaderboardUrl()));

        // Each flag is applied once here. Entries with no flag, such as gifts, auto rebuy, hand
        // history, transactions and media volume, keep the visibility set in the layout.
        selfExclusionItem.setVisibility(lobbySettings.isShowSelfExclude() ? View.VISIBLE : View.GONE);
        leaderboardItem.setVisibility(lobbySettings.isShowLeaderboard() ? View.VISIBLE : View.GONE);
        contactUsItem.setVisibility(lobbySettings.isShowContactUs() ? View.VISIBLE : View.GONE);
        aboutItem.setVisibility(lobbySettings.isShowAbout() ? View.VISIBLE : View.GONE);
        changeSkinItem.setVisibility(lobbySettings.isShowChangeSkin() ? View.VISIBLE : View.GONE);
        changePasswordItem.setVisibility(lobbySettings.isShowChangePassword() ? View.VISIBLE : View.GONE);
        cashierItem.setVisibility(lobbySettings.isShowCashier() ? View.VISIBLE : View.GONE);
        customizeButtonsItem.setVisibility(lobbySettings.isShowCustomizeButtons() ? View.VISIBLE : View.GONE);
        reportIssueItem.setVisibility(lobbySettings.isShowReportBug() ? View.VISIBLE : View.GONE);
        trbItem.setVisibility(lobbySettings.isShowTrb() ? View.VISIBLE : View.GONE);
    }

    /**
     * The legal entry expands to a list of policy links; each link shows only when its URL is
     * present.
     */
    private void initLegalItem(LobbyDrawerSettings lobbySettings) {
        View legalItem = rootView.findViewById(R.id.navigation_item_legal);
        ViewGroup legalItemsLayout = rootView.findViewById(R.id.legal_items);
        ImageView legalGlobalDropdownIcon = rootView.findViewById(R.id.legal_global_dropdown_icon);
        // Hiding the entry hides the way to expand the list, but the list keeps its layout
        // visibility.
        legalItem.setVisibility(lobbySettings.isShowLegal() ? View.VISIBLE : View.GONE);

        // Toggles the list. The rotation is read after the new visibility is set, so an expanded
        // list gets a 180 degree arrow and a collapsed one gets 0.
        legalItem.setOnClickListener((View view) -> {
            legalItemsLayout.setVisibility(legalItemsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            legalGlobalDropdownIcon.setRotation(legalItemsLayout.getVisibility() == View.VISIBLE ? 180f : 0f);
        });

        // Links are set up only when the legal entry is shown. TextUtils.isEmpty is true for both
        // null and "", so a missing or blank URL hides that label.
        if (lobbySettings.isShowLegal()) {
            PokerTextView privacyPolicyLabel = legalItemsLayout.findViewById(R.id.privacy_policy_label);
            privacyPolicyLabel.setVisibility(TextUtils.isEmpty(lobbySettings.getPrivacyPolicyUrl()) ? View.GONE : View.VISIBLE);
            privacyPolicyLabel.setOnClickListener((View view) -> openUrl(lobbySettings.getPrivacyPolicyUrl()));

            PokerTextView termsLabel = legalItemsLayout.findViewById(R.id.terms_and_conditions_label);
            termsLabel.setVisibility(TextUtils.isEmpty(lobbySettings.getTermsAndConditionsUrl()) ? View.GONE : View.VISIBLE);
            termsLabel.setOnClickListener((View view) -> openUrl(lobbySettings.getTermsAndConditionsUrl()));

            PokerTextView responsibleGamingLabel = legalItemsLayout.findViewById(R.id.responsible_gaming_label);
            responsibleGamingLabel.setVisibility(TextUtils.isEmpty(lobbySettings.getResponsibleGamingUrl()) ? View.GONE : View.VISIBLE);
            responsibleGamingLabel.setOnClickListener((View view) -> openUrl(lobbySettings.getResponsibleGamingUrl()));
        }
    }

    /**
     * Loads the stored run-twice choice, checks the matching radio, colours the labels, and then
     * listens for later choices to store and broadcast them.
     */
    private void initItemR2t() {
        Run2TimesState run2TimesState = lobbySettingsPreferenceStorage.getR2tGlobalState();

        // The first run has no stored choice, so ASK becomes the default. It is saved and sent as
        // a local request so the stored value and other listeners agree before the user touches
        // the control.
        if (run2TimesState == Run2TimesState.NOT_SET) {
            run2TimesState = Run2TimesState.ASK;
            lobbySettingsPreferenceStorage.setR2tGlobalState(run2TimesState);
            uiMessageSender.sendLocalMessage(LocalRun2TimesRequest.create(true, run2TimesState));
        }

        View r2tItem = rootView.findViewById(R.id.navigation_item_r2t);
        RadioGroup r2tRadioGroup = rootView.findViewById(R.id.r2t_radioGroup);
        ImageView r2tGlobalDropdownIcon = rootView.findViewById(R.id.r2t_global_dropdown_icon);

        // Checking the radio here comes before the listener is attached at the end of this method,
        // so restoring the saved state does not store it again or send another message.
        initR2tCurrentState(run2TimesState);
        initR2tItemLabel(run2TimesState);
        // On and Ask get a green run-twice label and Off a gray one, matching the colours
        // initR2tItemLabel uses for the header.
        initRadioR2tLabel(r2tOn, Color.GREEN);
        initRadioR2tLabel(r2tOff, Color.GRAY);
        initRadioR2tLabel(r2tAsk, Color.GREEN);

        // Same expand and collapse pattern as the legal entry: the arrow rotation follows the
        // radio group's new visibility.
        r2tItem.setOnClickListener(view -> {
            r2tRadioGroup.setVisibility(r2tRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            r2tGlobalDropdownIcon.setRotation(r2tRadioGroup.getVisibility() == View.VISIBLE ? 180f : 0f);
        });

        // Each branch does three steps in order: store the choice, recolour the header label, send
        // a local request. Ids other than the three radios are ignored.
        r2tRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.r2t_radio_on) {
                lobbySettingsPreferenceStorage.setR2tGlobalState(Run2TimesState.ON);
                initR2tItemLabel(Run2TimesState.ON);
                uiMessageSender.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.ON));
            } else if (id == R.id.r2t_radio_off) {
                lobbySettingsPreferenceStorage.setR2tGlobalState(Run2TimesState.OFF);
                initR2tItemLabel(Run2TimesState.OFF);
                uiMessageSender.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.OFF));
            } else if (id == R.id.r2t_radio_ask) {
                lobbySettingsPreferenceStorage.setR2tGlobalState(Run2TimesState.ASK);
                initR2tItemLabel(Run2TimesState.ASK);
                uiMessageSender.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.ASK));
            }
        });
    }

    /**
     * Builds one radio's text from the run2time_combined_text format with the choice text and the
     * run-twice label, then colours only the label part. For example, r2tOff gets the
     * r2t_global_off text followed by the standard label in gray.
     */
    private void initRadioR2tLabel(RadioButton radioButton, int labelColor) {
        // Only the Ask radio uses the alternate run2time_label_ask wording; On and Off share
        // run2time_label.
        String run2TimesLabel = (radioButton != r2tAsk ? context.getString(R.string.run2time_label) :
                context.getString(R.string.run2time_label_ask));
        String radioLabelText = radioButton == r2tAsk ? context.getString(R.string.r2t_global_ask) :
                radioButton == r2tOn ? context.getString(R.string.r2t_global_on) :
                        radioButton == r2tOff ? context.getString(R.string.r2t_global_off) : "";
        String combinedString = context.getString(R.string.run2time_combined_text, radioLabelText, run2TimesLabel);
        // The span starts at the first place the label appears in the formatted string. The format
        // must contain the label verbatim, since setSpan rejects a start index of -1.
        int labelIndex = combinedString.indexOf(run2TimesLabel);

        SpannableString spannable = new SpannableString(combinedString);
        spannable.setSpan(new ForegroundColorSpan(labelColor), labelIndex, labelIndex + run2TimesLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        radioButton.setText(spannable);
    }

    /**
     * Rebuilds the drawer header text for a given state. It is called at init and again on every
     * radio change, so the header always reflects the last choice.
     */
    private void initR2tItemLabel(Run2TimesState run2TimesState) {
        String r2tGlobalItemLabel = context.getString(R.string.r2t_global_item_label);
        // ASK uses the ask wording; ON, OFF and any other state use the standard label.
        String run2TimesLabel = (run2TimesState == Run2TimesState.ASK ? context.getString(R.string.run2time_label_ask) :
                context.getString(R.string.run2time_label));
        // Only OFF is gray. For example, OFF gives the header label plus a gray standard label,
        // while ASK gives the ask label in green.
        int run2TimesLabelColor = (run2TimesState == Run2TimesState.OFF ? Color.GRAY : Color.GREEN);
        String combinedString = context.getString(R.string.run2time_combined_text, r2tGlobalItemLabel, run2TimesLabel);
        int labelIndex = combinedString.indexOf(run2TimesLabel);

        SpannableString spannable = new SpannableString(combinedString);
        spannable.setSpan(new ForegroundColorSpan(run2TimesLabelColor), labelIndex, labelIndex + run2TimesLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        r2tLabelTextView.setText(spannable);
    }

    /**
     * Checks exactly one radio for ON, OFF or ASK. Any other state, such as NOT_SET, leaves the
     * group unchanged, although initItemR2t has already turned NOT_SET into ASK.
     */
    private void initR2tCurrentState(Run2TimesState run2TimesState) {
        if (run2TimesState == Run2TimesState.ON) {
            r2tOn.setChecked(true);
        } else if (run2TimesState == Run2TimesState.OFF) {
            r2tOff.setChecked(true);
        } else if (run2TimesState == Run2TimesState.ASK) {
            r2tAsk.setChecked(true);
        }
    }

    /**
     * Hides with GONE, so the shop entry takes no space when turned off.
     */
    public void showShop(boolean isShowShop) {
        shopButton.setVisibility(isShowShop ? View.VISIBLE : View.GONE);
    }

    /**
     * Exits without touching any view when the profile has no preferences data, so the name, badge
     * and avatar keep their earlier values.
     */
    public void updateMemberProfile(String serverURL, MemberProfileMessageData profile, boolean statusVerificationEnabled,
                                    boolean userVerifiedVisible) {
        if (profile.getPreferencesMessageData() == null) {
            return;
        }
        playerNickNameTextView.setText(profile.getUsername());
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the name does not
        // shift when the badge is hidden.
        userVerifiedTextView.setVisibility(userVerifiedVisible ? View.VISIBLE : View.INVISIBLE);
        userVerifiedTextView.setText(getVerifiedMessage(context, profile, statusVerificationEnabled));
        ImageUtil.setAvatarImage(profile.getAvatar(), serverURL, playerAvatarImageView, defaultPlayerAvatar);
    }

    /**
     * Shows a newly uploaded avatar by its filename on the server, falling back to the default
     * avatar.
     */
    public void updateAvatar(AvatarUploadData data, String serverURL) {
        ImageUtil.setAvatarImage(data.getAvatarFilename(), serverURL, playerAvatarImageView, defaultPlayerAvatar);
        ImageUtil.setAvatarImage((data).getAvatarFilename(), serverURL, playerAvatarImageView, defaultPlayerAvatar);
    }

    /**
     * With status verification on, the text comes from the numeric member status, which can report
     * pending. Otherwise it comes from the profile's boolean verified flag, which gives only
     * verified or unverified.
     */
    private String getVerifiedMessage(Context context, MemberProfileMessageData profile, boolean statusVerificationEnabled) {
        if (statusVerificationEnabled) {
            return getVerifiedMessageForStatus(context, profile.getStatus());
        }
        if (profile.isVerified()) {
            return context.getString(R.string.verified);
        } else {
            return context.getString(R.string.unverified);
        }
    }

    /**
     * Maps a status number to text through MemberStatus. A number with no matching constant, or
     * any constant other than the three handled here, gives an empty string.
     */
    private String getVerifiedMessageForStatus(Context context, int status) {
        MemberStatus memberStatus = MemberStatus.getByValue(status);
        if (memberStatus != null) {
            switch (memberStatus) {
                case UNVERIFIED: {
                    return context.getString(R.string.unverified);
                }
                case PENDING: {
                    return context.getString(R.string.verification_pending);
                }
                case VERIFIED: {
                    return context.getString(R.string.verified);
                }
            }
        }
        return "";
    }

    /**
     * Finds the level list for the player's currency, then shows either the progress view or the
     * max-level view. A null status exits without changing any view.
     */
    public void updateMemberRakebackLevel(PlayerLevelStatusData levelStatusData, boolean showRakebackFeature, List<RakebackLevelStructure> rakebackLevelStructures) {
        if (levelStatusData == null) {
            return;
        }
        List<RakebackLevel> rakebackLevelList = null;

        /* Find the rakeback level structure for the player's currency and take its level list */
        for (RakebackLevelStructure rakebackLevelStructure : rakebackLevelStructures) {
            if (rakebackLevelStructure.getCurrency() == levelStatusData.getCurrencyId()) {
                rakebackLevelList = rakebackLevelStructure.getRakebackLevelList();
                break;
            }
        }

        // With no list for this currency, or an empty one, the method exits before any view
        // changes, even when the feature is off.
        if (rakebackLevelList == null || rakebackLevelList.isEmpty()) {
            return;
        }

        // The feature being off hides both containers, so neither progress nor max level is shown.
        if (!showRakebackFeature) {
            AndroidUtil.hideView(rakebackContainer);
            AndroidUtil.hideView(maxRakebackContainer);
            return;
        }

        final Context context = currentRankTextView.getContext();
        // The status level is used as a zero-based index into the list, so the list order must
        // match the level numbers.
        final RakebackLevel currentRakebackLevelModel = rakebackLevelList.get(levelStatusData.getLevel());
        final String currentRewardValue = FormattingUtil.getFormattedValue(levelStatusData.getRewardPercentage());
        final String currentRakebackTitle = context.getString(R.string.rakeback_level_with_percentage, currentRakebackLevelModel.getName(),
                currentRewardValue);
        // Top level means the model's level equals the last index. For example, with five levels
        // (0 to 4), level 2 shows the progress view with next level 3, while level 4 shows the max
        // view.
        if (currentRakebackLevelModel.getLevel() != rakebackLevelList.size() - 1) {
            // Show current level, progress and next level
            maxRakebackContainer.setVisibility(View.GONE);
            rakebackContainer.setVisibility(View.VISIBLE);

            currentRankTextView.setText(currentRakebackTitle);
            currentRankTextView.setTextColor(currentRakebackLevelModel.getColor(context));
            rakeProgressBar.setProgress(levelStatusData.getProgress());
            // The same progress value drives the bar and the percentage text; for example, 40 sets
            // the bar to 40 and formats the text with number_with_percent.
            progressTextView.setText(context.getString(R.string.number_with_percent, levelStatusData.getProgress()));

            // Set next level
            final RakebackLevel nextRakebackLevelModel = rakebackLevelList.get(levelStatusData.getLevel() + 1);
            final String nextRewardValue = FormattingUtil.getFormattedValue(levelStatusData.getRewardPercentageNextLevel());
            final String nextRakebackTitle = context.getString(R.string.rakeback_level_with_percentage, nextRakebackLevelModel.getName(),
                    nextRewardValue);

            nextRankTextView.setText(nextRakebackTitle);
            nextRankTextView.setTextColor(nextRakebackLevelModel.getColor(context));
        } else {
            // Max level reached: show only the current level
            rakebackContainer.setVisibility(View.GONE);
            maxRakebackContainer.setVisibility(View.VISIBLE);

            maxRankTextView.setText(currentRakebackTitle);
            maxRankTextView.setTextColor(currentRakebackLevelModel.getColor(context));
        }
    }

    /**
     * Subclasses decide how player balances, the main currency and points are shown.
     */
    public abstract void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData currencyData, CurrencyData pointsCurrency, boolean isRedeemable);


    /**
     * Each count is written with String.valueOf and no grouping or locale formatting.
     */
    public void updatePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
        playerOnlineAll.setText(String.valueOf(statsPlayerOnlineData.getPlayersConnected()));
        playerOnlineRing.setText(String.valueOf(statsPlayerOnlineData.getPlayersRing()));
        playerOnlineTournament.setText(String.valueOf(statsPlayerOnlineData.getPlayersTournament()));
        playerOnlineIdle.setText(String.valueOf(statsPlayerOnlineData.getPlayersIdles()));
    }


    public void updateTableCount(int tableCount) {
        numOfTables.setText(String.valueOf(tableCount));
    }

    /**
     * The parameter order differs from the row order below. Callers pass tables, cash, tournament,
     * idle and then all; the cash flag controls the ring row.
     */
    public void updatePlayerStatusVisibility(boolean isShowTablesStatus, boolean isShowCashStatus,
                                             boolean isShowTournamentStatus, boolean isShowIdleStatus, boolean isShowAllStatus) {

        playerOnlineAllContainer.setVisibility(isShowAllStatus ? View.VISIBLE : View.GONE);
        playerOnlineRingContainer.setVisibility(isShowCashStatus ? View.VISIBLE : View.GONE);
        playerOnlineTournamentContainer.setVisibility(isShowTournamentStatus ? View.VISIBLE : View.GONE);
        playerOnlineIdleContainer.setVisibility(isShowIdleStatus ? View.VISIBLE : View.GONE);
        numOfTablesContainer.setVisibility(isShowTablesStatus ? View.VISIBLE : View.GONE);
    }
}
