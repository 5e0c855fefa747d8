/*
 * Builds and drives the settings drawer shown at a poker table: it finds each drawer view, seeds
 * switches and radio groups from stored preferences or lobby settings, and wires each control to
 * local storage, a local UI message, a server request, or a mix of these. The constructor runs
 * initViews, which assigns every view field. init, updateTableType, updateMemberProfile,
 * updateAvatar and setupTableR2TControls are then called with live data and rely on those fields.
 * Shared state is the view fields plus cardSortingEnabled, which gates card-sort visibility.
 * Subclasses supply updateBalance and can override initViews.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsRingRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSortRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowEmptySeatsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwipeToMoveRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetAutoMuckRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetJumpToTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * Abstract: subclasses must supply updateBalance, and every other drawer behaviour is shared here.
 * Members such as activityRootView, resources, window, uiMessageSender and the two preference
 * storages are inherited from StockUIController.
 */
public abstract class TableSettingsViewController extends StockUIController {

    private View shopButton;
    private ImageView playerAvatarImageView;

    /**
     * Copied from LobbyDrawerSettings in init. While it is false, updateCardSortingVisibility
     * leaves the card-sort views untouched.
     */
    private boolean cardSortingEnabled;
    /**
     * The three run-twice buttons are compared by identity in initRadioR2tLabel, so they must be
     * assigned before that method runs.
     */
    private RadioButton r2tAsk;
    private RadioButton r2tOff;
    private RadioButton r2tOn;
    private PokerTextView run2TimesLabel;
    private ViewGroup r2timesContainer;
    private RadioGroup r2tRadioGroup;

    private RadioGroup cardSortTypeRadioGroup;
    /**
     * Fallback image handed to ImageUtil on every avatar update.
     */
    private Drawable defaultPlayerAvatar;
    private PokerTextView cardSortTextView;

    /**
     * The three container and divider pairs are shown or hidden together by updateTableType.
     */
    private ViewGroup neverRabbitHuntContainer;
    private View neverRabbitHuntDivider;
    private ViewGroup emptySeatContainer;
    private View emptySeatDivider;
    private ViewGroup postBBContainer;
    private View postBBDivider;

    /**
     * Protected so subclasses can reach it. It is filled by initMemberProfile and written by
     * updateMemberProfile.
     */
    protected PokerTextView playerNickNameTextView;
    private PokerTextView userVerifiedTextView;
    private PokerSwitch jumpToTableSwitchCompat;
    private PokerSwitch autoMuckSwitchCompat;

    /**
     * initViews runs inside the constructor, so a subclass override executes before that
     * subclass's own field initializers have run.
     */
    public TableSettingsViewController(StockActivity stockActivity) {
        super(stockActivity);
        initViews();
    }

    /**
     * The drawer root nav_view_left is looked up once and passed to the per-setting initializers.
     * Shop, avatar and member profile views are found from the activity root instead. Every view
     * field is assigned here, and the later public methods depend on that.
     */
    protected void initViews() {
        initShop();
        initAvatar();
        initMemberProfile();
        View tableDrawer = activityRootView.findViewById(R.id.nav_view_left);
        initLeaveTable(tableDrawer);
        initKeepScreenOn(tableDrawer);
        initAutoMuck(tableDrawer);
        initMute(tableDrawer);
        initJumpToTable(tableDrawer);
        initWarnFold(tableDrawer);
        initShowEmptySeat(tableDrawer);
        initSwipeToMove(tableDrawer);
        initAutoPostBigBlind(tableDrawer);
        initNeverRabbitHunt(tableDrawer);
        initCardSort(tableDrawer);
        initBBsRing(tableDrawer);
        initBBsTournament(tableDrawer);
        updateCardSortingVisibility(cardSortingEnabled);
        initTableRun2Times(tableDrawer);
        initAllInConfirmation(tableDrawer);
    }

    /**
     * Must run after initViews. Records whether card sorting is allowed, selects the radio button
     * for cardSortType and applies the tournament visibility.
     */
    public void init(LobbyDrawerSettings lobbyDrawerSettings, CardSortType cardSortType, boolean shouldShowPoints, boolean isTournament) {
        cardSortingEnabled = lobbyDrawerSettings.isCardSortingEnabled();
        // RadioGroup.check fires the listener set in initCardSort when the selection changes, so
        // this also sends a LocalCardSortRequest. A null cardSortType makes getRadioButtonId throw
        // NullPointerException at its switch.
        cardSortTypeRadioGroup.check(getRadioButtonId(cardSortType));
        updateTableType(isTournament);
    }

    private void initShop() {
        shopButton = activityRootView.findViewById(R.id.navigation_item_shop);
        shopButton.setOnClickListener(view -> startPokerActivity(ShopActivity.class));
    }

    /**
     * Adapts a PokerSwitchAction to PokerSwitch.OnChangeListener. onCheckedChanged passes the new
     * state to the action, and onToggle plays the toggle sound through the inherited media player,
     * so every switch wired through here sounds the same.
     */
    private void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, PokerSwitchAction pokerSwitchAction) {
        pokerSwitch.setOnChangeListener(new PokerSwitch.OnChangeListener() {

            @Override
            public void onCheckedChanged(PokerSwitch buttonView, boolean isChecked) {
                pokerSwitchAction.action(isChecked);
            }

            @Override
            public void onToggle() {
                pokerMediaPlayer.playSound("toggle.wav");
            }
        });
    }

    private void initMemberProfile() {
        playerNickNameTextView = activityRootView.findViewById(R.id.navigation_item_user_name);
        userVerifiedTextView = activityRootView.findViewById(R.id.navigation_item_user_verified);
    }

    /**
     * The default drawable is loaded here, before any avatar update can need it as a fallback.
     * Tapping the avatar opens the member profile screen.
     */
    private void initAvatar() {
        defaultPlayerAvatar = ResourcesCompat.getDrawable(resources, R.drawable.avatar_default, theme);
        playerAvatarImageView = activityRootView.findViewById(R.id.navigation_item_user_avatar);
        playerAvatarImageView.setOnClickListener(view -> startPokerActivity(MemberProfileActivity.class));
    }

    public void changeShopVisibility(boolean newVisibility) {
        shopButton.setVisibility(newVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the drawer header from a profile message. When the preferences part is missing, the
     * method returns before touching any view, so the name, avatar, verified text and both
     * server-backed switches keep their previous values.
     */
    public void updateMemberProfile(String avatarBaseUrl, MemberProfileMessageData memberProfileMessageData,
                                    boolean withdrawalRequireVerification, boolean showVerifiedStatus) {

        if (memberProfileMessageData.getPreferencesMessageData() == null) {
            return;
        }

        playerNickNameTextView.setText(memberProfileMessageData.getUsername());
        // INVISIBLE rather than GONE keeps the verified line's space in the layout.
        userVerifiedTextView.setVisibility(showVerifiedStatus ? View.VISIBLE : View.INVISIBLE);
        userVerifiedTextView.setText(getVerifiedMessage(context, memberProfileMessageData, withdrawalRequireVerification));
        ImageUtil.setAvatarImage(memberProfileMessageData.getAvatar(), avatarBaseUrl, playerAvatarImageView, defaultPlayerAvatar);

        // With the verified status hidden, all compound drawables on the name view are cleared.
        if (!showVerifiedStatus) {
            playerNickNameTextView.setCompoundDrawables(null, null, null, null);
        }

        // Auto muck and jump to table are server-side preferences, so their switches are seeded
        // here from the profile rather than from local storage.
        boolean isAutoMuckSwitchChecked = memberProfileMessageData.getPreferencesMessageData().isAutoMuck();
        boolean isJumpToTableChecked = memberProfileMessageData.getPreferencesMessageData().isJumpToTable();
        autoMuckSwitchCompat.setChecked(isAutoMuckSwitchChecked);
        jumpToTableSwitchCompat.setChecked(isJumpToTableChecked);
    }

    /**
     * Shows the newly uploaded avatar file, with the default drawable as fallback.
     */
    public void updateAvatar(AvatarUploadData avatarUploadData, String avatarBaseUrl) {
        ImageUtil.setAvatarImage(avatarUploadData.getAvatarFilename(), avatarBaseUrl,
                playerAvatarImageView, defaultPlayerAvatar);
        ImageUtil.setAvatarImage(avatarUploadData.getAvatarFilename(), avatarBaseUrl,
                playerAvatarImageView, defaultPlayerAvatar);
    }

    /**
     * On tournament tables the empty-seat, auto post big blind and never-rabbit-hunt rows are
     * hidden together with their dividers. Other tables show them. The fields must be set by
     * initViews before this runs.
     */
    public void updateTableType(boolean isTournament) {
        emptySeatContainer.setVisibility(isTournament ? View.GONE : View.VISIBLE);
        emptySeatDivider.setVisibility(isTournament ? View.GONE : View.VISIBLE);
        postBBContainer.setVisibility(isTournament ? View.GONE : View.VISIBLE);
        postBBDivider.setVisibility(isTournament ? View.GONE : View.VISIBLE);
        neverRabbitHuntContainer.setVisibility(isTournament ? View.GONE : View.VISIBLE);
        neverRabbitHuntDivider.setVisibility(isTournament ? View.GONE : View.VISIBLE);
    }

    /**
     * When withdrawalRequireVerification is set, the three-state member status is shown, which can
     * read pending. Otherwise only the boolean verified flag is used, giving verified or
     * unverified.
     */
    private String getVerifiedMessage(Context context, MemberProfileMessageData memberProfileMessageData, boolean withdrawalRequireVerification) {
        if (withdrawalRequireVerification) {
            return getVerifiedMessageForStatus(context, memberProfileMessageData.getStatus());
        } else {
            return memberProfileMessageData.isVerified()
                    ? context.getString(R.string.verified) : context.getString(R.string.unverified);
        }
    }

    /**
     * The raw int is mapped through MemberStatus.getByValue. A null result, or any status other
     * than the three handled ones, yields an empty string and leaves the text view blank.
     */
    private String getVerifiedMessageForStatus(Context context, int status) {
        MemberStatus memberStatus = MemberStatus.getByValue(status);

        if (memberStatus != null) {
            switch (memberStatus) {
                case UNVERIFIED:
                    return context.getString(R.string.unverified);
                case PENDING:
                    return context.getString(R.string.verification_pending);
                case VERIFIED:
                    return context.getString(R.string.verified);
            }
        }

        return "";
    }

    private void initLeaveTable(View root) {
        // The drawer is closed before the leave request is sent as a local message.
        root.findViewById(R.id.navigation_item_leave_table_button).setOnClickListener(v -> {
            drawerHandler.closeDrawer();
            uiMessageSender.sendLocalMessage(LocalLeaveTableRequest.create());
        });
    }

    /**
     * Unlike the locally stored switches, this one writes nothing to preference storage. The
     * change goes to the server as a SetAutoMuckRequest.
     */
    private void initAutoMuck(View root) {
        autoMuckSwitchCompat = root.findViewById(R.id.navigation_item_auto_muck);

        setOnPokerSwitchChangeListener(autoMuckSwitchCompat, isChecked -> {
            uiMessageSender.sendMessage(SetAutoMuckRequest.create(isChecked));
        });
    }

    /**
     * On start, the stored status is applied to both the switch and the window flag, so the screen
     * setting carries over when the activity is rebuilt.
     */
    private void initKeepScreenOn(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_keep_screen_on);
        if (tableSettingsPreferenceStorage.getKeepScreenOnStatus()) {
            pokerSwitch.setChecked(true);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            pokerSwitch.setChecked(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            if (isChecked) {
                tableSettingsPreferenceStorage.putKeepScreenOnStatus(true);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                tableSettingsPreferenceStorage.putKeepScreenOnStatus(false);
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // The value is stored before recreateActivity, so when the rebuilt activity runs this
            // method again it reads the new status.
            recreateActivity();
        });
    }

    private void initMute(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_mute);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getMuteStatus());
        // Each toggle writes the new mute status straight to storage through the method reference,
        // and no message is sent.
        setOnPokerSwitchChangeListener(pokerSwitch, tableSettingsPreferenceStorage::putMuteStatus);
    }

    private void initJumpToTable(View root) {
        jumpToTableSwitchCompat = root.findViewById(R.id.navigation_item_jump_to_table);

        // Follows the same server-only pattern as auto muck, using SetJumpToTableRequest.
        setOnPokerSwitchChangeListener(jumpToTableSwitchCompat, isChecked -> {
            uiMessageSender.sendMessage(SetJumpToTableRequest.create(isChecked));
        });
    }

    private void initWarnFold(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_warn_fold);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getWarnFoldStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, tableSettingsPreferenceStorage::putWarnFoldStatus);
    }

    /**
     * The container and divider are kept in fields for updateTableType.
     */
    private void initShowEmptySeat(View root) {
        emptySeatContainer = root.findViewById(R.id.navigation_item_show_empty_seat_container);
        emptySeatDivider = root.findViewById(R.id.navigation_item_show_empty_seat_divider);
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_show_empty_seat);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getShowEmptySeatStatus());

        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            // The new value is persisted and also sent as a LocalShowEmptySeatsRequest that
            // carries it.
            tableSettingsPreferenceStorage.putShowEmptySeatStatus(isChecked);
            uiMessageSender.sendLocalMessage(LocalShowEmptySeatsRequest.create(isChecked));
        });
    }

    private void initSwipeToMove(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_swipe_to_move);
        // Swipe-to-move is stored through GestureViewController's static helpers with the context,
        // not through tableSettingsPreferenceStorage.
        pokerSwitch.setChecked(GestureViewController.getSwipeToMoveStatus(context));

        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            GestureViewController.putSwipeToMoveStatus(context, isChecked);
            uiMessageSender.sendLocalMessage(LocalSwipeToMoveRequest.create(isChecked));
        });
    }

    private void initAutoPostBigBlind(View root) {
        postBBContainer = root.findViewById(R.id.navigation_item_auto_post_big_blind_container);
        postBBDivider = root.findViewById(R.id.navigation_item_auto_post_big_blind_divider);
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_auto_post_big_blind);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getAutoPostBigBlind());
        setOnPokerSwitchChangeListener(pokerSwitch, tableSettingsPreferenceStorage::putAutoPostBigBlind);
    }

    /**
     * Lookups are mixed: the arrow, container and radio buttons come from the activity root, while
     * the radio group and label come from the drawer root. The three buttons are assigned before
     * initRadioR2tLabel, which tells them apart by identity.
     */
    private void initTableRun2Times(View root) {
        ImageView r2tArrow = activityRootView.findViewById(R.id.r2t_table_dropdown_icon);
        r2timesContainer = activityRootView.findViewById(R.id.r2t_container);
        ViewGroup r2tLabelContainer = r2timesContainer.findViewById(R.id.r2t_label_container);
        r2tRadioGroup = root.findViewById(R.id.table_r2t_radioGroup);
        run2TimesLabel = root.findViewById(R.id.table_run2times_label);
        r2tOn = activityRootView.findViewById(R.id.table_r2t_radio_on);
        r2tOff = activityRootView.findViewById(R.id.table_r2t_radio_off);
        r2tAsk = activityRootView.findViewById(R.id.table_r2t_radio_ask);
        // ON and ASK colour their label green, and OFF colours it grey.
        initRadioR2tLabel(r2tOn, Color.GREEN);
        initRadioR2tLabel(r2tOff, Color.GRAY);
        initRadioR2tLabel(r2tAsk, Color.GREEN);

        // A tap on the header toggles the radio group between VISIBLE and GONE. The arrow's
        // rotation is read from the new visibility: 180 degrees when open and 0 when closed.
        r2tLabelContainer.setOnClickListener(v -> {
            r2tRadioGroup.setVisibility(r2tRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            r2tArrow.setRotation(r2tRadioGroup.getVisibility() == View.VISIBLE ? 180 : 0);
        });

        // Maps the checked button to a Run2TimesState. Any other id, such as -1 when the group is
        // cleared, sends nothing.
        r2tRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.table_r2t_radio_on) {
                requestRun2TimeStateChange(Run2TimesState.ON);
            } else if (checkedId == R.id.table_r2t_radio_off) {
                requestRun2TimeStateChange(Run2TimesState.OFF);
            } else if (checkedId == R.id.table_r2t_radio_ask) {
                requestRun2TimeStateChange(Run2TimesState.ASK);
            }
        });

        // The listener is attached first, so checking the stored global state fires it whenever
        // the selection changes. For a stored ASK, r2tAsk is checked, and
        // requestRun2TimeStateChange(ASK) then updates the label and sends a
        // LocalRun2TimesRequest.
        initR2tCurrentState(lobbySettingsPreferenceStorage.getR2tGlobalState());
    }

    /**
     * Refreshes the header label first, then sends the local request with false as its first
     * argument.
     */
    private void requestRun2TimeStateChange(Run2TimesState state) {
        initR2tItemLabel(state);
        uiMessageSender.sendLocalMessage(LocalRun2TimesRequest.create(false, state));
    }

    /**
     * Builds the button text from run2time_combined_text using the state word and a label, then
     * colours only the label. The ask label is used only for r2tAsk, and a button that is none of
     * the three fields gets an empty state word. indexOf finds the label's first occurrence; if
     * the formatted text lacked the label, the -1 start would make setSpan throw.
     */
    private void initRadioR2tLabel(RadioButton r2tRadioButton, int color) {
        String r2tLabel = r2tRadioButton == r2tAsk ? resources.getString(R.string.run2time_label_ask) : resources.getString(R.string.run2time_label);
        String r2tButtonValue = r2tRadioButton == r2tAsk ? resources.getString(R.string.r2t_table_ask)
                : r2tRadioButton == r2tOn ? resources.getString(R.string.r2t_table_on)
                : r2tRadioButton == r2tOff ? resources.getString(R.string.r2t_table_off) : "";

        String combinedText = resources.getString(R.string.run2time_combined_text, r2tButtonValue, r2tLabel);
        int startIndex = combinedText.indexOf(r2tLabel);

        SpannableString spannableString = new SpannableString(combinedText);
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + r2tLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        r2tRadioButton.setText(spannableString);
    }

    /**
     * Uses the same span technique for the header label. ASK uses the ask label and every other
     * state the plain one. OFF is grey, and every other state, NOT_SET included, is green.
     */
    private void initR2tItemLabel(Run2TimesState state) {
        String itemLabel = resources.getString(R.string.r2t_table_item_label);
        String r2tLabel = state == Run2TimesState.ASK ? resources.getString(R.string.run2time_label_ask) : resources.getString(R.string.run2time_label);
        int fontColor = state == Run2TimesState.OFF ? Color.GRAY : Color.GREEN;
        String combinedText = resources.getString(R.string.run2time_combined_text, itemLabel, r2tLabel);
        int startIndex = combinedText.indexOf(r2tLabel);

        SpannableString spannableString = new SpannableString(combinedText);
        spannableString.setSpan(new ForegroundColorSpan(fontColor), startIndex, startIndex + r2tLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        run2TimesLabel.setText(spannableString);
    }

    /**
     * NOT_SET or null checks nothing and leaves the current selection. A change of selection
     * triggers the group listener, which also updates the header label.
     */
    private void initR2tCurrentState(Run2TimesState state) {
        if (state == Run2TimesState.ON) {
            r2tOn.setChecked(true);
        } else if (state == Run2TimesState.OFF) {
            r2tOff.setChecked(true);
        } else if (state == Run2TimesState.ASK) {
            r2tAsk.setChecked(true);
        }
    }

    /**
     * There are three cases. Always-on run twice hides the controls. An enabled table shows them
     * only to a player whose status equals READY. Otherwise they are hidden. The table's own state
     * wins unless it is NOT_SET, in which case the lobby's global state is used. For example,
     * global OFF with table ASK selects ASK and colours the label green.
     */
    public void setupTableR2TControls(TableData tableData) {
        if (tableData.getTableSummariesData().isR2TAlwaysON()) {
            r2timesContainer.setVisibility(View.GONE);
        } else if (tableData.getTableSummariesData().isEnabledR2T()) {
            Run2TimesState tableState = lobbySettingsPreferenceStorage.getR2tGlobalState();
            Run2TimesState tableRun2TimesState = tableData.getTableSummariesData().getTableRun2TimesState();

            if (tableRun2TimesState != Run2TimesState.NOT_SET) {
                tableState = tableRun2TimesState;
            }

            initR2tCurrentState(tableState);
            // The label is set explicitly because checking a button that is already checked fires
            // no change and would leave the label stale.
            initR2tItemLabel(tableState);
            PlayerData myData = tableData.getMyData();
            // A missing player record counts as not ready.
            boolean isMyStatusReady = myData != null && myData.getStatus() == PlayerStatus.READY.getValue();
            r2timesContainer.setVisibility(isMyStatusReady ? View.VISIBLE : View.GONE);
        } else {
            r2timesContainer.setVisibility(View.GONE);
        }
    }

    private void initBBsTournament(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_bbs_tournament);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getBBsTournamentStatus());
        // The request carries no value, so the status stored just before it is the only record of
        // the new setting written here.
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            tableSettingsPreferenceStorage.putBBsTournamentStatus(isChecked);
            uiMessageSender.sendLocalMessage(LocalBBsTournamentRequest.create());
        });
    }

    private void initBBsRing(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_bbs_ring);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getBBsRingStatus());
        // As with the tournament switch, the request carries no value, so the new ring status
        // lives only in storage.
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            tableSettingsPreferenceStorage.putBBsRingStatus(isChecked);
            uiMessageSender.sendLocalMessage(LocalBBsRingRequest.create());
        });
    }

    private void initCardSort(View root) {
        cardSortTypeRadioGroup = root.findViewById(R.id.cardSortTypeRadioGroup);
        cardSortTextView = root.findViewById(R.id.cardSortTextView);
        // Every selection change, including the one made by init, is converted back to a
        // CardSortType and sent as a local message.
        cardSortTypeRadioGroup.setOnCheckedChangeListener((radioGroup, radioButtonId) -> uiMessageSender.sendLocalMessage(LocalCardSortRequest.create(getCardSortType(radioButtonId))));
    }

    /**
     * Shows or hides both the radio group and its caption through AndroidUtil, but only when
     * cardSortingEnabled is true. Otherwise nothing changes.
     */
    public void updateCardSortingVisibility(boolean visible) {
        if (cardSortingEnabled) {
            if (visible) {
                AndroidUtil.showView(cardSortTypeRadioGroup);
                AndroidUtil.showView(cardSortTextView);
            } else {
                AndroidUtil.hideView(cardSortTypeRadioGroup);
                AndroidUtil.hideView(cardSortTextView);
            }
        }
    }

    /**
     * This is the inverse of getCardSortType: DEFAULT and any other value map to
     * sortDefaultRadioButton.
     */
    private int getRadioButtonId(CardSortType cardSortType) {
        int radioButtonId;

        switch (cardSortType) {
            case HIGH_TO_LOW:
                radioButtonId = R.id.sortHighToLowRadioButton;
                break;
            case LOW_TO_HIGH:
                radioButtonId = R.id.sortLowToHighRadioButton;
                break;
            case BY_SUIT:
                radioButtonId = R.id.sortBySuitRadioButton;
                break;
            default:
                radioButtonId = R.id.sortDefaultRadioButton;
                break;
        }

        return radioButtonId;
    }

    /**
     * Any id other than the three sort buttons, the default button included, yields DEFAULT. A
     * round trip through getRadioButtonId therefore returns the same type for each of the four
     * values.
     */
    private CardSortType getCardSortType(int radioButtonId) {
        CardSortType cardSortType;

        switch (radioButtonId) {
            case R.id.sortHighToLowRadioButton:
                cardSortType = CardSortType.HIGH_TO_LOW;
                break;
            case R.id.sortLowToHighRadioButton:
                cardSortType = CardSortType.LOW_TO_HIGH;
                break;
            case R.id.sortBySuitRadioButton:
                cardSortType = CardSortType.BY_SUIT;
                break;
            default:
                cardSortType = CardSortType.DEFAULT;
                break;
        }

        return cardSortType;
    }

    /**
     * Subclasses decide how the balance list and currency are shown.
     */
    public abstract void updateBalance(List<PlayerBalanceData> playerBalanceData,
                                       CurrencyData currencyData);

    /**
     * This row is also hidden on tournament tables, through the container and divider saved here.
     */
    private void initNeverRabbitHunt(View root) {
        neverRabbitHuntContainer = root.findViewById(R.id.navigation_item_never_rabbit_hunt_container);
        neverRabbitHuntDivider = root.findViewById(R.id.navigation_item_never_rabbit_hunt_divider);
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_never_rabbit_hunt);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getNeverRabbitHuntStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, tableSettingsPreferenceStorage::putNeverRabbitHuntStatus);
    }

    /**
     * Purely local: each change is written to storage and nothing is sent.
     */
    private void initAllInConfirmation(View root) {
        PokerSwitch pokerSwitch = root.findViewById(R.id.navigation_item_allin_confirmation);
        pokerSwitch.setChecked(tableSettingsPreferenceStorage.getAllInConfirmation());
        setOnPokerSwitchChangeListener(pokerSwitch, tableSettingsPreferenceStorage::putAllInConfirmation);
    }

    /**
     * Callback that receives a switch's new state. Lambdas and storage-setter method references
     * implement it.
     */
    protected interface PokerSwitchAction {

        void action(boolean isChecked);

    }

}
