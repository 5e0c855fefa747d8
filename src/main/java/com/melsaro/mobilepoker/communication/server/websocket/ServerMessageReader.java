/*
 * Turns one text frame into a RequestType and a typed data object. A static EnumMap, filled once
 * by the static block when the class loads and only read afterwards, gives the Java type of each
 * RequestType's data: a single class through map, or a List of a class through mapList. read
 * parses the frame, looks the type up in the map and lets Gson build the object. Types with no
 * entry, and frames whose data is absent or JSON null, yield null data. ServerConnection calls
 * read for each frame and hands the result to its Listener.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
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
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.LoginData;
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

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's frames {"type": <RequestType value>, "data": {...}}: the type gives the
 * RequestType, and the data is read with Gson into the class that the type's hook in the
 * controllers takes.
 */
public class ServerMessageReader {

    /**
     * A RequestType without an entry here is still accepted by read, but its data is always
     * delivered as null, even when its frame carries data.
     */
    private static final Map<RequestType, Type> dataTypes = new EnumMap<>(RequestType.class);

    static {
        // Each map or mapList call adds one entry; a second call for the same RequestType would
        // replace the first, so each type must appear at most once.
        map(RequestType.PLAYER_STATUS, PlayerStatusData.class);
        map(RequestType.PLAYER_LEAVE, PlayerLeaveData.class);
        // TABLE_INFORMATION and INFO_TABLE, below, are separate types with separate data classes.
        map(RequestType.TABLE_INFORMATION, TableInformationData.class);
        // the answer to a hand replay request: the replay table's summary
        map(RequestType.HAND_REPLAY, RingSummariesData.class);
        map(RequestType.INFO_TABLE, InfoTableData.class);
        map(RequestType.STATS_PLAYER_ONLINE, StatsPlayerOnlineData.class);
        map(RequestType.MEMBER_PREFERENCES, MemberProfilePreferencesMessageData.class);
        // RAF_BONUSES and GIFTS arrive as JSON arrays, so the listener gets a List<RAFBonusData>
        // or a List<GiftData>, not a single object.
        mapList(RequestType.RAF_BONUSES, RAFBonusData.class);
        mapList(RequestType.GIFTS, GiftData.class);
        map(RequestType.RABBIT_HUNTING_OFFER, RabbitHuntingData.class);
        map(RequestType.STARTED_RABBIT_HUNTING, StartedRabbitHuntingData.class);
        map(RequestType.HIDE_RABBIT_HUNTING_BUTTON, HideRabbitHuntingButtonData.class);
        // SPELL_ACTIVATION, SPELL_ACTIVATION_INFO and SPELL_EXECUTED each map to their own class,
        // unlike the three spell types after them, which carry no data.
        map(RequestType.SPELL_ACTIVATION, SpellActivatedData.class);
        map(RequestType.SPELL_ACTIVATION_INFO, SpellActivationInfoData.class);
        map(RequestType.SPELL_EXECUTED, SpellExecutedData.class);
        // SPELL_EXECUTED_HAND_HISTORY carries no data.
        // SPELL_REJECTED_BY_IMMUNITY carries no data.
        // SPELL_WAITING_FOR_TABLES carries no data.
        map(RequestType.NO_SPELL_ZONE, NoSpellZoneData.class);
        map(RequestType.COMMUNITY_CARDS, CommunityCardsData.class);
        map(RequestType.CARD_DISCARD, CardDiscardData.class);
        map(RequestType.REVEAL_CARD, RevealCardData.class);
        map(RequestType.SEND_CARD_HIDDEN, SendCardHiddenData.class);
        map(RequestType.ASK_SHOW_CARD, AskShowCardData.class);
        // HAND_STRENGTH and SECOND_HAND_STRENGTH share HandStrengthData; only the RequestType
        // tells the listener which one arrived.
        map(RequestType.HAND_STRENGTH, HandStrengthData.class);
        map(RequestType.SECOND_HAND_STRENGTH, HandStrengthData.class);
        map(RequestType.ACCOUNT_SET_REFERRAL, AccountSetReferralData.class);
        map(RequestType.ALL_IN_OR_FOLD, AllInOrFoldData.class);
        map(RequestType.ANTI_BOT_QUESTION, AntiBotQuestionData.class);
        map(RequestType.ASK_QUESTION, AskQuestionData.class);
        // NOT_ENOUGH_MONEY_FOR_ADD_ON carries no data.
        map(RequestType.CHAT, ChatData.class);
        map(RequestType.CHAT_ERROR, ChatErrorData.class);
        mapList(RequestType.GET_LOBBY_CHAT_HISTORY, ChatData.class);
        map(RequestType.CHECK_TABLE_PASSWORD, CheckTablePasswordData.class);
        // Both bounty types share BountyRingData; the listener tells them apart by the
        // RequestType.
        map(RequestType.BOUNTY_AWARDED, BountyRingData.class);
        map(RequestType.BOUNTY_COLLECTED, BountyRingData.class);
        map(RequestType.DISCONNECTION_PROTECTION, DisconnectionProtectionData.class);
        map(RequestType.EMOTICON_COUNT, EmoticonCountData.class);
        map(RequestType.ENABLE_CHAT, EnableChatData.class);
        map(RequestType.ERROR, ErrorData.class);
        // EXTERNAL_ALIGNMENT_STATUS and INITIATE_EXTERNAL_ALIGNMENT share ExternalAlignmentData.
        map(RequestType.EXTERNAL_ALIGNMENT_STATUS, ExternalAlignmentData.class);
        map(RequestType.INITIATE_EXTERNAL_ALIGNMENT, ExternalAlignmentData.class);
        // GIFT_UNLOCK is read as one GiftUnlockedData object, while GIFTS above is a list of
        // GiftData.
        map(RequestType.GIFT_UNLOCK, GiftUnlockedData.class);
        map(RequestType.HAND_FOR_HAND, HandForHandData.class);
        map(RequestType.JACKPOT_WON, JackpotWonData.class);
        // FORCED_LOGOUT carries no data.
        map(RequestType.BROADCAST_MESSAGE, MessageInfoData.class);
        // DEPOSIT and WITHDRAW frames are read into ErrorData, the same class as ERROR, so their
        // data has only ErrorData's fields.
        map(RequestType.DEPOSIT, ErrorData.class);
        map(RequestType.WITHDRAW, ErrorData.class);
        map(RequestType.SUBMIT_GOV_ID, GovIdData.class);
        map(RequestType.MIX_TABLE_DETAILS, MixTableDetailsData.class);
        map(RequestType.MIX_TABLE_VARIANT, MixTableVariantData.class);
        map(RequestType.MUTE_EMOTICONS, MuteEmoticonsData.class);
        map(RequestType.PLAY_AGAIN_TOURNAMENT, PlayAgainTournament.class);
        map(RequestType.PLAY_AGAIN_REGISTRATION, PlayAgainRegistrationData.class);
        map(RequestType.PLAYER_CALL_TIME, PlayerCallTimeData.class);
        map(RequestType.GET_PLAYER_TABLE_STATS, PlayerTableStatsData.class);
        map(RequestType.SEVENTY_TWO_INFO, SeventyTwoInfoData.class);
        map(RequestType.SET_STRADDLE, StraddleData.class);
        map(RequestType.TIME_BANK, TimeBankData.class);
        // TOURNAMENT_REGISTRATION is read as List<TournamentSummaries>, one element per entry of
        // the data array.
        mapList(RequestType.TOURNAMENT_REGISTRATION, TournamentSummaries.class);
        // TOURNAMENT_REGISTRATION_POPUP carries no data.
        map(RequestType.DISCARD_CARD_COUNT, DiscardCardCountData.class);
        map(RequestType.DISCARD_SELECTED_CARDS, DiscardSelectedCardsData.class);
        map(RequestType.PLAYER_REPLACED_CARDS, PlayerReplacedCardsData.class);
        map(RequestType.SELECT_CARD, SelectCardData.class);
        map(RequestType.WAITING_PLAYER_SEATED, WaitingPlayerSeatedData.class);
        // LIVE_LOBBY is a List<RingSummariesData>, while HAND_REPLAY above is a single
        // RingSummariesData: the same class in two shapes.
        mapList(RequestType.LIVE_LOBBY, RingSummariesData.class);
        // TABLE_FILTERS data is an array, read as List<TableFiltersData>.
        mapList(RequestType.TABLE_FILTERS, TableFiltersData.class);
        map(RequestType.BUY_CHIPS, PlayerBuyChipsData.class);
        map(RequestType.PLAYER_TAKE_SEAT, PlayerTakeSeatData.class);
        map(RequestType.PLAYER_DEALER, PlayerDealerData.class);
        map(RequestType.PLAYER_TURN_CHANGE, PlayerTurnChangeData.class);
        map(RequestType.DEALER_TIP_STATUS, DealerTipStatusData.class);
        map(RequestType.TOURNAMENT_END_RESULT, TournamentEndResultData.class);
        map(RequestType.TOURNAMENT_INFO, TournamentInfoData.class);
        map(RequestType.ASK_PLAYER_REBUY, AskPlayerReBuyData.class);
        map(RequestType.ASK_PLAYER_ADD_ON, AskPlayerAddOnData.class);
        map(RequestType.ASK_PLAYER_RE_ENTRY, AskPlayerReEntryData.class);
        // MEMBER_PROFILE uses MemberProfileMessageData and MEMBER_PREFERENCES uses
        // MemberProfilePreferencesMessageData; the two are separate entries.
        map(RequestType.MEMBER_PROFILE, MemberProfileMessageData.class);
        // PLAYER_BALANCE is the last list-shaped entry: its data becomes List<PlayerBalanceData>.
        mapList(RequestType.PLAYER_BALANCE, PlayerBalanceData.class);
        map(RequestType.AVATAR_UPLOAD, AvatarUploadData.class);
        map(RequestType.PLAYER_LEVEL_STATUS, PlayerLevelStatusData.class);
        map(RequestType.HAND_START, HandStartData.class);
        map(RequestType.GAME_STATUS_CHANGED, GameStatusChangedData.class);
        map(RequestType.PLAYER_FOLD, PlayerFoldData.class);
        map(RequestType.PLAYER_BID, PlayerBidData.class);
        map(RequestType.RETURN_BACK_MONEY, ReturnBackMoneyData.class);
        // MOVE_TO_POT and SPLIT_POT share TableEventData.
        map(RequestType.MOVE_TO_POT, TableEventData.class);
        map(RequestType.SPLIT_POT, TableEventData.class);
        map(RequestType.GAME_WON, WinnerData.class);
        map(RequestType.HAND_END, HandEndData.class);
        map(RequestType.POT_RESULT, PotData.class);
        map(RequestType.GAME_PAUSE, GamePauseData.class);
        map(RequestType.PLAYER_MONEY_ADDED, PlayerMoneyAddedData.class);
        // The map must be complete before read runs; the static block runs when the class
        // initializes, before any instance exists or getDataType is called.
        map(RequestType.LOGIN, LoginData.class);
    }

    /**
     * Gson instances can be shared across threads, so one reader serves the frames of every
     * socket.
     */
    private final Gson gson = new Gson();

    /**
     * The type the data of a server message of this type is read into, or null for a message that
     * carries no data (or that the server never sends).
     */
    public static Type getDataType(RequestType requestType) {
        // Returns the same Type that read uses, so a caller can see whether a type carries data
        // and in which shape.
        return dataTypes.get(requestType);
    }

    /**
     * Parses one frame. Returns null when the frame's type is not a known RequestType.
     */
    public ServerMessage read(String frame) {
        // For malformed text Gson throws JsonSyntaxException, and for valid JSON that is not an
        // object, such as [1], getAsJsonObject throws IllegalStateException; read catches neither.
        JsonObject object = JsonParser.parseString(frame).getAsJsonObject();
        // A missing type key makes get return null and causes a NullPointerException, and a value
        // that is neither a number nor a numeric string throws from getAsInt; only an integer with
        // no matching RequestType leads to null.
        RequestType requestType = RequestType.getByValue(object.get("type").getAsInt());
        // Unknown types return null instead of throwing, so ServerConnection logs a warning and
        // keeps the socket.
        if (requestType == null) {
            return null;
        }
        // A frame may leave out data entirely; get then returns null, which is handled below like
        // JSON null.
        JsonElement data = object.get("data");
        Type dataType = dataTypes.get(requestType);
        Object value = null;
        // All three checks must pass. For example, {"type": <FORCED_LOGOUT value>} has no map
        // entry, and {"type": <CHAT value>, "data": null} holds JSON null, so both give null data.
        if (dataType != null && data != null && !data.isJsonNull()) {
            // Gson builds dataType directly from the JsonElement, without turning it back into
            // text; a data shape that does not match, such as an object for a list type, throws.
            value = gson.fromJson(data, dataType);
        }
        // A new ServerMessage for each frame; its data is typed Object, so a receiver must cast it
        // according to the RequestType.
        return new ServerMessage(requestType, value);
    }

    /**
     * Used for data that is one JSON object; Gson turns it into one instance of dataClass.
     */
    private static void map(RequestType requestType, Class<?> dataClass) {
        // Stores the Class itself as the Type; Class implements Type, so read passes it to Gson
        // unchanged.
        dataTypes.put(requestType, dataClass);
    }

    /**
     * For a message whose data is a JSON array of dataClass objects.
     */
    private static void mapList(RequestType requestType, Class<?> dataClass) {
        // Example: mapList(GIFTS, GiftData.class) stores List<GiftData>; with a raw List.class,
        // Gson would build LinkedTreeMap elements instead of GiftData objects.
        dataTypes.put(requestType, TypeToken.getParameterized(List.class, dataClass).getType());
    }

    /**
     * One server message: its type and its data object.
     */
    public static class ServerMessage {
        /**
         * Both fields are final and set once; ServerMessage does nothing beyond carrying the pair.
         */
        private final RequestType requestType;
        private final Object data;

        public ServerMessage(RequestType requestType, Object data) {
            this.requestType = requestType;
            this.data = data;
        }

        public RequestType getRequestType() {
            return requestType;
        }

        public Object getData() {
            return data;
        }
    }
}
