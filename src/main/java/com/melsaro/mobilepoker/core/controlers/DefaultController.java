/*
 * Base of every controller: the service feeds it server messages, screen requests, local data and
 * its own events, and it turns each into a call to one protected or public hook. All hooks are
 * empty here, so a controller overrides only the ones it cares about and calls dispatchData to
 * reach its callbacks. The callback interface type is found by reflection in the constructor and
 * used to filter the shared callback list, so a single list can hold callbacks of every kind. A
 * server message's data must already be of the class its case casts to, or the cast throws
 * ClassCastException before any hook runs.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwipeToMoveRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTableSwipeRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AccountSetReferralData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AllInOrFoldData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReBuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReEntryData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CheckTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DiscardCardCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DiscardSelectedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DisconnectionProtectionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EnableChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandEndData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MixTableVariantData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteEmoticonsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainRegistrationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerDealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerFoldData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerMoneyAddedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplacedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTableStatsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelectCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StraddleData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableEventData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TimeBankData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WaitingPlayerSeatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.controllers.SwipeDirection;
import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Base of the controllers: the service calls the public entry points for every server message,
 * every local request and its own events, and each controller overrides the hooks it needs and
 * dispatches to the registered callbacks that implement its callback interface C.
 */
public abstract class DefaultController<C extends Callback> {

    /**
     * The Class of C, fixed at construction and used to pick which registered callbacks this
     * controller talks to.
     */
    private final Class<?> callbackClass;

    /**
     * Empty until setCallbacks runs, so dispatchData before that reaches nobody; afterwards the
     * field holds the list passed in, shared with the service.
     */
    private List<Callback> callbacks = new ArrayList<>();

    /**
     * C is read from the subclass's generic superclass, so every controller extends this class
     * directly with its callback interface as the type argument.
     */
    protected DefaultController() {
        // Works only for a direct subclass with a concrete type argument; an anonymous or further
        // subclass would make this cast fail or read the wrong type.
        ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
        // Index 0 is the single type parameter C; for CheckPasswordController it yields
        // CheckPasswordCallback.class.
        callbackClass = (Class<?>) superclass.getActualTypeArguments()[0];
    }

    /**
     * The service gives every controller the same list of registered callbacks.
     */
    public void setCallbacks(List<Callback> callbacks) {
        // The reference is stored, not copied, so callbacks the service adds later are seen at the
        // next dispatch.
        this.callbacks = callbacks;
    }

    /**
     * Runs the action for each registered callback that is a C. A copy of the list is walked, so
     * a callback may register or remove callbacks while it runs.
     */
    @SuppressWarnings("unchecked")
    protected void dispatchData(Consumer<C> action) {
        // Walking a fresh copy avoids a ConcurrentModificationException when an action adds or
        // removes callbacks; such changes take effect at the next dispatch.
        for (Callback callback : new ArrayList<>(callbacks)) {
            // A screen implementing several callback interfaces passes this test in each matching
            // controller and is called once per controller.
            if (callbackClass.isInstance(callback)) {
                // The cast cannot fail, since isInstance has just checked the callback.
                action.accept((C) callback);
            }
        }
    }

    /**
     * Calls the hook of a server message. data is the message's data, already read into the
     * class the hook takes (null for the messages that carry none).
     */
    @SuppressWarnings("unchecked")
    public void handleServerMessage(RequestType type, Object data) {
        // Each case casts data to its hook's parameter type; a type with no case, or a missing
        // hook override, means the message is dropped without error.
        switch (type) {
            case PLAYER_STATUS:
                handlePlayerStatus((PlayerStatusData) data);
                break;
            case PLAYER_LEAVE:
                handlePlayerLeave((PlayerLeaveData) data);
                break;
            case TABLE_INFORMATION:
                handleTableInfo((TableInformationData) data);
                break;
            case INFO_TABLE:
                handleInfoTable((InfoTableData) data);
                break;
            case STATS_PLAYER_ONLINE:
                handlePlayerOnline((StatsPlayerOnlineData) data);
                break;
            case MEMBER_PREFERENCES:
                handleMemberPreferences((MemberProfilePreferencesMessageData) data);
                break;
            case RAF_BONUSES:
                // Generic list casts are unchecked: only ArrayList is verified here, and a wrong
                // element type fails later where an element is read.
                handleRAFBonusesData((ArrayList<RAFBonusData>) data);
                break;
            case GIFTS:
                handleGiftsData((ArrayList<GiftData>) data);
                break;
            case RABBIT_HUNTING_OFFER:
                handleRabbitHunting((RabbitHuntingData) data);
                break;
            case STARTED_RABBIT_HUNTING:
                handleStartedRabbitHunting((StartedRabbitHuntingData) data);
                break;
            case HIDE_RABBIT_HUNTING_BUTTON:
                handleHideRabbitHunting((HideRabbitHuntingButtonData) data);
                break;
            case SPELL_ACTIVATION:
                handleActivatedSpellRequest((SpellActivatedData) data);
                break;
            case SPELL_ACTIVATION_INFO:
                handleSpellActivationInfo((SpellActivationInfoData) data);
                break;
            case SPELL_EXECUTED:
                handleSpellExecuted((SpellExecutedData) data);
                break;
            case SPELL_EXECUTED_HAND_HISTORY:
                // Messages with no payload call hooks with no parameter; data is ignored.
                handleSpellExecutedHandHistory();
                break;
            case SPELL_REJECTED_BY_IMMUNITY:
                handleSpellRejectedByImmunity();
                break;
            case SPELL_WAITING_FOR_TABLES:
                handleSpellWaitingForTables();
                break;
            case NO_SPELL_ZONE:
                handleNoSpellZone((NoSpellZoneData) data);
                break;
            case COMMUNITY_CARDS:
                handleCommunityCards((CommunityCardsData) data);
                break;
            case CARD_DISCARD:
                handleCardDiscard((CardDiscardData) data);
                break;
            case REVEAL_CARD:
                handleRevealCard((RevealCardData) data);
                break;
            case SEND_CARD_HIDDEN:
                handleSendCardHidden((SendCardHiddenData) data);
                break;
            case ASK_SHOW_CARD:
                handleAskShowCard((AskShowCardData) data);
                break;
            case HAND_STRENGTH:
                handleHandStrengthData((HandStrengthData) data);
                break;
            // Uses the same data class as HAND_STRENGTH but a separate hook, so a controller can
            // tell the second strength apart.
            case SECOND_HAND_STRENGTH:
                handleSecondHandStrengthData((HandStrengthData) data);
                break;
            case ACCOUNT_SET_REFERRAL:
                handleAccountSetReferral((AccountSetReferralData) data);
                break;
            case ALL_IN_OR_FOLD:
                handleAllInOrFold((AllInOrFoldData) data);
                break;
            case ANTI_BOT_QUESTION:
                handleAntiBotQuestion((AntiBotQuestionData) data);
                break;
            case ASK_QUESTION:
                handleAskQuestion((AskQuestionData) data);
                break;
            case NOT_ENOUGH_MONEY_FOR_ADD_ON:
                // Payload-free: only the message type matters.
                handleNoEnoughMoneyForTournamentAddOn();
                break;
            case CHAT:
                handleChat((ChatData) data);
                break;
            case CHAT_ERROR:
                handleChatError((ChatErrorData) data);
                break;
            case GET_LOBBY_CHAT_HISTORY:
                handleLobbyChatHistory((ArrayList<ChatData>) data);
                break;
            case CHECK_TABLE_PASSWORD:
                handleCheckTablePassword((CheckTablePasswordData) data);
                break;
            case BOUNTY_AWARDED:
                handleBountyAwarded((BountyRingData) data);
                break;
            case BOUNTY_COLLECTED:
                handleBountyCollected((BountyRingData) data);
                break;
            case DISCONNECTION_PROTECTION:
                handleDisconnectionProtection((DisconnectionProtectionData) data);
                break;
            case EMOTICON_COUNT:
                handleEmoticonCount((EmoticonCountData) data);
                break;
            case ENABLE_CHAT:
                handleEnableChat((EnableChatData) data);
                break;
            case ERROR:
                handleError((ErrorData) data);
                break;
            case EXTERNAL_ALIGNMENT_STATUS:
                handleExternalAlignmentStatus((ExternalAlignmentData) data);
                break;
            case INITIATE_EXTERNAL_ALIGNMENT:
                // Same data class as EXTERNAL_ALIGNMENT_STATUS, but routed to its own hook.
                handleExternalAlignmentUrl((ExternalAlignmentData) data);
                break;
            case GIFT_UNLOCK:
                handleGiftUnlocked((GiftUnlockedData) data);
                break;
            case HAND_FOR_HAND:
                handleHandForHand((HandForHandData) data);
                break;
            case JACKPOT_WON:
                handleJackpotWon((JackpotWonData) data);
                break;
            case FORCED_LOGOUT:
                handleForcedLogout();
                break;
            case BROADCAST_MESSAGE:
                handleBroadcastMessage((MessageInfoData) data);
                break;
            // DEPOSIT and WITHDRAW share one hook; the type is passed along so the hook can tell
            // which gateway answered.
            case DEPOSIT:
            case WITHDRAW:
                handleGatewayResult(type, (ErrorData) data);
                break;
            case SUBMIT_GOV_ID:
                handleSubmitGovId((GovIdData) data);
                break;
            case MIX_TABLE_DETAILS:
                handleMixTableDetails((MixTableDetailsData) data);
                break;
            case MIX_TABLE_VARIANT:
                handleMixTableVariantUpdate((MixTableVariantData) data);
                break;
            case MUTE_EMOTICONS:
                handleMuteEmoticons((MuteEmoticonsData) data);
                break;
            case PLAY_AGAIN_TOURNAMENT:
                handlePlayAgainTournament((PlayAgainTournament) data);
                break;
            case PLAY_AGAIN_REGISTRATION:
                handlePlayAgainRegistration((PlayAgainRegistrationData) data);
                break;
            case PLAYER_CALL_TIME:
                handlePlayerCallTime((PlayerCallTimeData) data);
                break;
            case GET_PLAYER_TABLE_STATS:
                handlePlayerTableStats((PlayerTableStatsData) data);
                break;
            case SEVENTY_TWO_INFO:
                handleSeventyTwoInfo((SeventyTwoInfoData) data);
                break;
            case SET_STRADDLE:
                handleStraddle((StraddleData) data);
                break;
            case TIME_BANK:
                handleTimeBank((TimeBankData) data);
                break;
            case TOURNAMENT_REGISTRATION:
                handleTournamentRegistration((ArrayList<TournamentSummaries>) data);
                break;
            case TOURNAMENT_REGISTRATION_POPUP:
                handleTournamentRegistrationPopup();
                break;
            case DISCARD_CARD_COUNT:
                handleDiscardCardCount((DiscardCardCountData) data);
                break;
            case DISCARD_SELECTED_CARDS:
                handleDiscardSelectedCards((DiscardSelectedCardsData) data);
                break;
            case PLAYER_REPLACED_CARDS:
                handlePlayerReplacedCards((PlayerReplacedCardsData) data);
                break;
            case SELECT_CARD:
                handleSelectCard((SelectCardData) data);
                break;
            case WAITING_PLAYER_SEATED:
                handleWaitingPlayerSeated((WaitingPlayerSeatedData) data);
                break;
            case LIVE_LOBBY:
                // The live lobby's ring tables arrive as a list and go to handleRingTables.
                handleRingTables((ArrayList<RingSummariesData>) data);
                break;
            case TABLE_FILTERS:
                handleTableFilters((ArrayList<TableFiltersData>) data);
                break;
            case BUY_CHIPS:
                handlePlayerBuyChips((PlayerBuyChipsData) data);
                break;
            case PLAYER_TAKE_SEAT:
                handlePlayerTakeSeat((PlayerTakeSeatData) data);
                break;
            case PLAYER_DEALER:
                handlePlayerDealer((PlayerDealerData) data);
                break;
            case PLAYER_TURN_CHANGE:
                handlePlayerTurnChange((PlayerTurnChangeData) data);
                break;
            case DEALER_TIP_STATUS:
                handleDealerTipStatus((DealerTipStatusData) data);
                break;
            case TOURNAMENT_END_RESULT:
                handleTournamentEndResult((TournamentEndResultData) data);
                break;
            case TOURNAMENT_INFO:
                handleTournamentInfo((TournamentInfoData) data);
                break;
            case ASK_PLAYER_REBUY:
                handleAskPlayerReBuy((AskPlayerReBuyData) data);
                break;
            case ASK_PLAYER_ADD_ON:
                handleAskPlayerAddOn((AskPlayerAddOnData) data);
                break;
            case ASK_PLAYER_RE_ENTRY:
                handleAskPlayerReEntry((AskPlayerReEntryData) data);
                break;
            case MEMBER_PROFILE:
                handleMemberProfile((MemberProfileMessageData) data);
                break;
            case PLAYER_BALANCE:
                handlePlayerBalance((ArrayList<PlayerBalanceData>) data);
                break;
            case AVATAR_UPLOAD:
                handleAvatarUpload((AvatarUploadData) data);
                break;
            case PLAYER_LEVEL_STATUS:
                handlePlayerLevelStatus((PlayerLevelStatusData) data);
                break;
            case HAND_START:
                handleHandStart((HandStartData) data);
                break;
            case GAME_STATUS_CHANGED:
                handleGameStatusChanged((GameStatusChangedData) data);
                break;
            case PLAYER_FOLD:
                handlePlayerFold((PlayerFoldData) data);
                break;
            case PLAYER_BID:
                handlePlayerBid((PlayerBidData) data);
                break;
            case RETURN_BACK_MONEY:
                handleReturnBackMoney((ReturnBackMoneyData) data);
                break;
            case MOVE_TO_POT:
                // MOVE_TO_POT and SPLIT_POT share TableEventData but have separate hooks.
                handleMoveToPot((TableEventData) data);
                break;
            case SPLIT_POT:
                handleSplitPot((TableEventData) data);
                break;
            case GAME_WON:
                handleGameWon((WinnerData) data);
                break;
            case HAND_END:
                handleHandEnd((HandEndData) data);
                break;
            case POT_RESULT:
                handlePotResult((PotData) data);
                break;
            case GAME_PAUSE:
                handleGamePause((GamePauseData) data);
                break;
            case PLAYER_MONEY_ADDED:
                handlePlayerMoneyAdded((PlayerMoneyAddedData) data);
                break;
            // Unhandled types fall through here silently.
            default:
                break;
        }
    }

    /**
     * Calls the hook of a request that a screen sent to the service, after the service handled it.
     */
    public void handleLocalRequest(LocalMessageRequest request) {
        // The request's own type picks the case, and the request is then cast to its concrete
        // class to read its fields; a request whose class does not match its type throws
        // ClassCastException.
        switch (request.getLocalRequestType()) {
            case LOCAL_SWITCH_TABLE:
                handleSwitchTable(((LocalSwitchTableRequest) request).getTableId());
                break;
            case LOCAL_KILL_APP:
                handleKillApp();
                break;
            case LOCAL_ERROR:
                // A local error reaches the same handleError hook as a server ERROR message, so an
                // override sees both.
                handleError(((LocalErrorRequest) request).getErrorData());
                break;
            case LOCAL_CARD_SORT:
                handleCardSort();
                break;
            case LOCAL_SEND_EMOTICON_MESSAGE:
                handleSendEmoticonMessage(((LocalSendEmoticonMessageRequest) request).getEmoticonId());
                break;
            case LOCAL_OPEN_BUY_CHIPS_DIALOG:
                handleOpenBuyChipsDialog();
                break;
            case LOCAL_SHOW_EMPTY_SEATS:
                handleShowEmptySeats();
                break;
            case LOCAL_CHANGE_CURRENCY:
                handleChangeCurrency(((LocalChangeCurrencyRequest) request).getCurrencyId());
                break;
            case LOCAL_GET_FILTERS:
                handleGetFilters(((LocalGetFiltersRequest) request).getTableType());
                break;
            case LOCAL_UPDATE_FILTER:
                handleUpdateFilter(((LocalUpdateFilterRequest) request).getTableType());
                break;
            case LOCAL_PLAY_NOW_FILTERS_UPDATE:
                handlePlayNowFiltersUpdate();
                break;
            case LOCAL_TABLE_SWIPE:
                handleTableSwipe(((LocalTableSwipeRequest) request).getSwipeDirection());
                break;
            case LOCAL_SWIPE_TO_MOVE:
                handleSwipeToMove(((LocalSwipeToMoveRequest) request).isSwipeToMove());
                break;
            case LOCAL_OPEN_TABLE_DETAILS:
                // The local variable is scoped to the whole switch, so no other case may reuse
                // this name.
                LocalOpenTableDetailsRequest detailsRequest = (LocalOpenTableDetailsRequest) request;
                handleOpenTableDetails(detailsRequest.getTournamentId(), detailsRequest.getTableType());
                break;
            // Request types without a case reach no hook.
            default:
                break;
        }
    }

    /**
     * Calls the hook of local data that the service made itself while it handled a request.
     */
    public void handleLocalData(Object data) {
        // The first matching class wins, and null or any other class matches no branch and is
        // ignored.
        if (data instanceof LocalLeaveTableData) {
            handleLeaveTableLocal((LocalLeaveTableData) data);
        } else if (data instanceof LocalRun2TimesData) {
            handleLocalRun2Times((LocalRun2TimesData) data);
        } else if (data instanceof LocalPlayerInfoData) {
            handlePlayerInfo((LocalPlayerInfoData) data);
        } else if (data instanceof LocalPlayerShowFoldedCardsData) {
            handlePlayerShowFoldedCards((LocalPlayerShowFoldedCardsData) data);
        } else if (data instanceof LocalSpellSeatChangeData) {
            handleLocalSpellSeatChangeActivation((LocalSpellSeatChangeData) data);
        }
    }

    // Server messages.

    protected void handlePlayerStatus(PlayerStatusData data) {
    }

    /**
     * Called for PLAYER_LEAVE messages.
     */
    protected void handlePlayerLeave(PlayerLeaveData data) {
    }

    /**
     * Called for TABLE_INFORMATION; distinct from handleInfoTable, which receives INFO_TABLE.
     */
    protected void handleTableInfo(TableInformationData data) {
    }

    /**
     * Called for INFO_TABLE with InfoTableData, not TABLE_INFORMATION.
     */
    protected void handleInfoTable(InfoTableData data) {
    }

    /**
     * Called for STATS_PLAYER_ONLINE.
     */
    protected void handlePlayerOnline(StatsPlayerOnlineData data) {
    }

    /**
     * Called for MEMBER_PREFERENCES.
     */
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
    }

    /**
     * Called for RAF_BONUSES; the list arrives through an unchecked cast.
     */
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonusDataList) {
    }

    /**
     * Called for GIFTS; the list arrives through an unchecked cast.
     */
    protected void handleGiftsData(ArrayList<GiftData> giftDataList) {
    }

    /**
     * Called for RABBIT_HUNTING_OFFER, the offer itself.
     */
    protected void handleRabbitHunting(RabbitHuntingData data) {
    }

    /**
     * Called for STARTED_RABBIT_HUNTING, after the offer.
     */
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
    }

    /**
     * Called for HIDE_RABBIT_HUNTING_BUTTON.
     */
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData data) {
    }

    /**
     * Called for SPELL_ACTIVATION.
     */
    protected void handleActivatedSpellRequest(SpellActivatedData data) {
    }

    /**
     * Called for SPELL_ACTIVATION_INFO.
     */
    protected void handleSpellActivationInfo(SpellActivationInfoData data) {
    }

    /**
     * Called for SPELL_EXECUTED.
     */
    protected void handleSpellExecuted(SpellExecutedData data) {
    }

    /**
     * Called for SPELL_EXECUTED_HAND_HISTORY, which carries no data.
     */
    protected void handleSpellExecutedHandHistory() {
    }

    /**
     * Called for SPELL_REJECTED_BY_IMMUNITY, which carries no data.
     */
    protected void handleSpellRejectedByImmunity() {
    }

    /**
     * Called for SPELL_WAITING_FOR_TABLES, which carries no data.
     */
    protected void handleSpellWaitingForTables() {
    }

    /**
     * Called for NO_SPELL_ZONE.
     */
    protected void handleNoSpellZone(NoSpellZoneData data) {
    }

    protected void handleCommunityCards(CommunityCardsData data) {
    }

    /**
     * Called for CARD_DISCARD.
     */
    protected void handleCardDiscard(CardDiscardData data) {
    }

    protected void handleRevealCard(RevealCardData data) {
    }

    /**
     * Called for SEND_CARD_HIDDEN.
     */
    protected void handleSendCardHidden(SendCardHiddenData data) {
    }

    protected void handleAskShowCard(AskShowCardData data) {
    }

    /**
     * Called for HAND_STRENGTH only; the second strength has its own hook below.
     */
    protected void handleHandStrengthData(HandStrengthData data) {
    }

    /**
     * Called for SECOND_HAND_STRENGTH with the same data class as the first.
     */
    protected void handleSecondHandStrengthData(HandStrengthData data) {
    }

    /**
     * Called for ACCOUNT_SET_REFERRAL; ClubSettingsController overrides it and acts only on the
     * LEFT result.
     */
    protected void handleAccountSetReferral(AccountSetReferralData data) {
    }

    /**
     * Called for ALL_IN_OR_FOLD.
     */
    protected void handleAllInOrFold(AllInOrFoldData data) {
    }

    /**
     * Called for ANTI_BOT_QUESTION.
     */
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
    }

    /**
     * Called for ASK_QUESTION.
     */
    protected void handleAskQuestion(AskQuestionData data) {
    }

    /**
     * Called for NOT_ENOUGH_MONEY_FOR_ADD_ON, which carries no data.
     */
    protected void handleNoEnoughMoneyForTournamentAddOn() {
    }

    /**
     * Called for each CHAT message.
     */
    protected void handleChat(ChatData data) {
    }

    /**
     * Called for CHAT_ERROR.
     */
    protected void handleChatError(ChatErrorData data) {
    }

    /**
     * Called for GET_LOBBY_CHAT_HISTORY, with the whole history as one list cast without element
     * checks.
     */
    protected void handleLobbyChatHistory(ArrayList<ChatData> chatDataList) {
    }

    /**
     * Called for CHECK_TABLE_PASSWORD; CheckPasswordController overrides it.
     */
    protected void handleCheckTablePassword(CheckTablePasswordData data) {
    }

    /**
     * Called for BOUNTY_AWARDED; DealerBountyController overrides it with table and player
     * lookups.
     */
    protected void handleBountyAwarded(BountyRingData data) {
    }

    /**
     * Called for BOUNTY_COLLECTED, with the same data class as BOUNTY_AWARDED.
     */
    protected void handleBountyCollected(BountyRingData data) {
    }

    /**
     * Called for DISCONNECTION_PROTECTION.
     */
    protected void handleDisconnectionProtection(DisconnectionProtectionData data) {
    }

    /**
     * Called for EMOTICON_COUNT.
     */
    protected void handleEmoticonCount(EmoticonCountData data) {
    }

    /**
     * Called for ENABLE_CHAT.
     */
    protected void handleEnableChat(EnableChatData data) {
    }

    /**
     * Reached from both the server ERROR message and the LOCAL_ERROR request.
     */
    protected void handleError(ErrorData data) {
    }

    /**
     * Receives both DEPOSIT and WITHDRAW results; type says which, and data uses the ErrorData
     * class.
     */
    protected void handleGatewayResult(RequestType type, ErrorData data) {
    }

    /**
     * Called for EXTERNAL_ALIGNMENT_STATUS.
     */
    protected void handleExternalAlignmentStatus(ExternalAlignmentData data) {
    }

    /**
     * Called for INITIATE_EXTERNAL_ALIGNMENT.
     */
    protected void handleExternalAlignmentUrl(ExternalAlignmentData data) {
    }

    /**
     * Called for GIFT_UNLOCK.
     */
    protected void handleGiftUnlocked(GiftUnlockedData data) {
    }

    /**
     * Called for HAND_FOR_HAND.
     */
    protected void handleHandForHand(HandForHandData data) {
    }

    /**
     * Called for JACKPOT_WON.
     */
    protected void handleJackpotWon(JackpotWonData data) {
    }

    /**
     * Called for FORCED_LOGOUT, which carries no data.
     */
    protected void handleForcedLogout() {
    }

    /**
     * Called for BROADCAST_MESSAGE.
     */
    protected void handleBroadcastMessage(MessageInfoData data) {
    }

    /**
     * Called for SUBMIT_GOV_ID.
     */
    protected void handleSubmitGovId(GovIdData data) {
    }

    /**
     * Called for MIX_TABLE_DETAILS.
     */
    protected void handleMixTableDetails(MixTableDetailsData data) {
    }

    /**
     * Called for MIX_TABLE_VARIANT.
     */
    protected void handleMixTableVariantUpdate(MixTableVariantData data) {
    }

    /**
     * Called for MUTE_EMOTICONS.
     */
    protected void handleMuteEmoticons(MuteEmoticonsData data) {
    }

    /**
     * Called for PLAY_AGAIN_TOURNAMENT.
     */
    protected void handlePlayAgainTournament(PlayAgainTournament data) {
    }

    /**
     * Called for PLAY_AGAIN_REGISTRATION.
     */
    protected void handlePlayAgainRegistration(PlayAgainRegistrationData data) {
    }

    /**
     * Called for PLAYER_CALL_TIME.
     */
    protected void handlePlayerCallTime(PlayerCallTimeData data) {
    }

    /**
     * Called for GET_PLAYER_TABLE_STATS.
     */
    protected void handlePlayerTableStats(PlayerTableStatsData data) {
    }

    /**
     * Called for SEVENTY_TWO_INFO.
     */
    protected void handleSeventyTwoInfo(SeventyTwoInfoData data) {
    }

    /**
     * Called for SET_STRADDLE.
     */
    protected void handleStraddle(StraddleData data) {
    }

    /**
     * Called for TIME_BANK.
     */
    protected void handleTimeBank(TimeBankData data) {
    }

    /**
     * Called for TOURNAMENT_REGISTRATION, with a list cast without element checks.
     */
    protected void handleTournamentRegistration(ArrayList<TournamentSummaries> tournamentSummariesList) {
    }

    /**
     * Called for TOURNAMENT_REGISTRATION_POPUP, which carries no data.
     */
    protected void handleTournamentRegistrationPopup() {
    }

    /**
     * Called for DISCARD_CARD_COUNT.
     */
    protected void handleDiscardCardCount(DiscardCardCountData data) {
    }

    /**
     * Called for DISCARD_SELECTED_CARDS.
     */
    protected void handleDiscardSelectedCards(DiscardSelectedCardsData data) {
    }

    /**
     * Called for PLAYER_REPLACED_CARDS.
     */
    protected void handlePlayerReplacedCards(PlayerReplacedCardsData data) {
    }

    /**
     * Called for SELECT_CARD.
     */
    protected void handleSelectCard(SelectCardData data) {
    }

    /**
     * Called for WAITING_PLAYER_SEATED.
     */
    protected void handleWaitingPlayerSeated(WaitingPlayerSeatedData data) {
    }

    /**
     * Called for LIVE_LOBBY, not a message named after ring tables.
     */
    protected void handleRingTables(ArrayList<RingSummariesData> ringSummariesDataList) {
    }

    /**
     * Called for TABLE_FILTERS, with a list cast without element checks.
     */
    protected void handleTableFilters(ArrayList<TableFiltersData> tableFiltersDataList) {
    }

    /**
     * Called for BUY_CHIPS.
     */
    protected void handlePlayerBuyChips(PlayerBuyChipsData data) {
    }

    /**
     * Called for PLAYER_TAKE_SEAT.
     */
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
    }

    /**
     * Called for PLAYER_DEALER.
     */
    protected void handlePlayerDealer(PlayerDealerData data) {
    }

    /**
     * Called for PLAYER_TURN_CHANGE.
     */
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
    }

    /**
     * Called for DEALER_TIP_STATUS.
     */
    protected void handleDealerTipStatus(DealerTipStatusData data) {
    }

    /**
     * Called for TOURNAMENT_END_RESULT.
     */
    protected void handleTournamentEndResult(TournamentEndResultData data) {
    }

    /**
     * Called for TOURNAMENT_INFO.
     */
    protected void handleTournamentInfo(TournamentInfoData data) {
    }

    /**
     * Called for ASK_PLAYER_REBUY.
     */
    protected void handleAskPlayerReBuy(AskPlayerReBuyData data) {
    }

    /**
     * Called for ASK_PLAYER_ADD_ON.
     */
    protected void handleAskPlayerAddOn(AskPlayerAddOnData data) {
    }

    /**
     * Called for ASK_PLAYER_RE_ENTRY.
     */
    protected void handleAskPlayerReEntry(AskPlayerReEntryData data) {
    }

    /**
     * Called for MEMBER_PROFILE.
     */
    protected void handleMemberProfile(MemberProfileMessageData data) {
    }

    /**
     * Called for PLAYER_BALANCE, with a list cast without element checks.
     */
    protected void handlePlayerBalance(ArrayList<PlayerBalanceData> playerBalanceDataList) {
    }

    /**
     * Called for AVATAR_UPLOAD.
     */
    protected void handleAvatarUpload(AvatarUploadData data) {
    }

    /**
     * Called for PLAYER_LEVEL_STATUS.
     */
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
    }

    /**
     * Called for HAND_START.
     */
    protected void handleHandStart(HandStartData data) {
    }

    /**
     * Called for GAME_STATUS_CHANGED.
     */
    protected void handleGameStatusChanged(GameStatusChangedData data) {
    }

    /**
     * Called for PLAYER_FOLD.
     */
    protected void handlePlayerFold(PlayerFoldData data) {
    }

    /**
     * Called for PLAYER_BID.
     */
    protected void handlePlayerBid(PlayerBidData data) {
    }

    /**
     * Called for RETURN_BACK_MONEY.
     */
    protected void handleReturnBackMoney(ReturnBackMoneyData data) {
    }

    /**
     * Called for MOVE_TO_POT; shares its data class with handleSplitPot.
     */
    protected void handleMoveToPot(TableEventData data) {
    }

    /**
     * Called for SPLIT_POT; shares its data class with handleMoveToPot.
     */
    protected void handleSplitPot(TableEventData data) {
    }

    /**
     * Called for GAME_WON with WinnerData.
     */
    protected void handleGameWon(WinnerData data) {
    }

    /**
     * Called for HAND_END.
     */
    protected void handleHandEnd(HandEndData data) {
    }

    /**
     * Called for POT_RESULT.
     */
    protected void handlePotResult(PotData data) {
    }

    /**
     * Called for GAME_PAUSE.
     */
    protected void handleGamePause(GamePauseData data) {
    }

    /**
     * Called for PLAYER_MONEY_ADDED.
     */
    protected void handlePlayerMoneyAdded(PlayerMoneyAddedData data) {
    }

    // Requests of the screens.

    protected void handleSwitchTable(int tableId) {
    }

    /**
     * Called for LOCAL_KILL_APP.
     */
    protected void handleKillApp() {
    }

    /**
     * Called for LOCAL_CARD_SORT.
     */
    protected void handleCardSort() {
    }

    /**
     * Receives only the emoticon id read from the request.
     */
    protected void handleSendEmoticonMessage(int emoticonId) {
    }

    /**
     * Called for LOCAL_OPEN_BUY_CHIPS_DIALOG.
     */
    protected void handleOpenBuyChipsDialog() {
    }

    /**
     * Called for LOCAL_SHOW_EMPTY_SEATS.
     */
    protected void handleShowEmptySeats() {
    }

    /**
     * Receives only the currency id read from the request.
     */
    protected void handleChangeCurrency(int currencyId) {
    }

    /**
     * Called for LOCAL_GET_FILTERS with the request's table type.
     */
    protected void handleGetFilters(TableType tableType) {
    }

    /**
     * Called for LOCAL_UPDATE_FILTER with the request's table type.
     */
    protected void handleUpdateFilter(TableType tableType) {
    }

    /**
     * Called for LOCAL_PLAY_NOW_FILTERS_UPDATE.
     */
    protected void handlePlayNowFiltersUpdate() {
    }

    /**
     * Receives the direction read from the LOCAL_TABLE_SWIPE request.
     */
    protected void handleTableSwipe(SwipeDirection swipeDirection) {
    }

    /**
     * Receives the flag read from the LOCAL_SWIPE_TO_MOVE request.
     */
    protected void handleSwipeToMove(boolean swipeToMove) {
    }

    /**
     * Receives both fields of the LOCAL_OPEN_TABLE_DETAILS request.
     */
    protected void handleOpenTableDetails(int tournamentId, TableType tableType) {
    }

    // Local data of the service.

    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
    }

    /**
     * Reached when handleLocalData gets a LocalRun2TimesData.
     */
    protected void handleLocalRun2Times(LocalRun2TimesData data) {
    }

    /**
     * Reached when handleLocalData gets a LocalPlayerInfoData.
     */
    protected void handlePlayerInfo(LocalPlayerInfoData data) {
    }

    /**
     * Reached when handleLocalData gets a LocalPlayerShowFoldedCardsData.
     */
    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData data) {
    }

    /**
     * Reached when handleLocalData gets a LocalSpellSeatChangeData.
     */
    protected void handleLocalSpellSeatChangeActivation(LocalSpellSeatChangeData data) {
    }

    // Events of the service itself, which it calls directly.

    /**
     * The server config was fetched.
     */
    public void handleServerConfigFetched(ServerConfigData serverConfigData) {
    }

    /**
     * The settings were fetched (and stored in PokerData).
     */
    public void handleSettings(SettingsData settingsData) {
    }

    /**
     * The settings and the themes are both in PokerData.
     */
    public void handleAppReadyToLaunch() {
    }

    /**
     * The member is logged in and the member's data are in PokerData.
     */
    public void handleAppReady() {
    }

    /**
     * The link to the server changed or failed.
     */
    public void handleConnectionError(ErrorType errorType) {
    }

    /**
     * The member was inactive too long.
     */
    public void handleUserInactivityTimeout() {
    }

    /**
     * A table the member asked to join asks for a password.
     */
    public void handleOpenPasswordDialog(int tableId, int tableType, int seatPosition) {
    }

    /**
     * A table the member joined was opened, and made the active one.
     */
    public void handleTableOpened(int tableId) {
    }

    /**
     * The transactions asked for by the transactions screen were fetched.
     */
    public void handleTransactions(List<Transaction> transactions) {
    }

    /**
     * A table event to write in the table's log.
     */
    public void handleTableLogEvent(int tableId, LogEvent logEvent) {
    }

    /**
     * The hands asked for by the hand-history screen were fetched.
     */
    public void handleHandSessions(List<HandSession> handSessions, int totalAmountOfHands) {
    }

    /**
     * The table sessions asked for by the game sessions screen were fetched.
     */
    public void handleTableSessions(List<TableSession> tableSessions) {
    }

    /**
     * The true rakeback themes were fetched.
     */
    public void handleTrbThemes(List<TrbTheme> trbThemes) {
    }

    /**
     * A true rakeback theme's summary was fetched.
     */
    public void handleTrbThemeSummary(TrbThemeSummaryResponse trbThemeSummaryResponse) {
    }
}
