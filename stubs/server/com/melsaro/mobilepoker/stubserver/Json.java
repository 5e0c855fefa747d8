package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the game server: builds the JSON of the client's data classes shared by the HTTP API
 * and the WebSocket messages (field names = the data class fields that Gson fills).
 */
final class Json {

    private Json() {
    }

    static JsonObject card(Card card) {
        JsonObject json = new JsonObject();
        json.addProperty("value", card.getRank());
        json.addProperty("suit", card.getSuit());
        return json;
    }

    static JsonArray cards(List<Card> cards) {
        JsonArray array = new JsonArray();
        for (Card card : cards) {
            array.add(card(card));
        }
        return array;
    }

    static JsonObject currency(Lobby.Currency currency) {
        JsonObject json = new JsonObject();
        json.addProperty("id", currency.id);
        json.addProperty("name", currency.name);
        json.addProperty("symbol", currency.symbol);
        json.addProperty("multiplier", currency.multiplier);
        json.addProperty("depositMin", Cashier.DEPOSIT_MIN);
        json.addProperty("depositMax", Cashier.DEPOSIT_MAX);
        json.addProperty("withdrawMin", Cashier.WITHDRAW_MIN);
        json.addProperty("withdrawMax", Cashier.WITHDRAW_MAX);
        return json;
    }

    /** The settings of the skin (SettingsData): which lobby tabs and features the client shows. */
    static JsonObject settings(String skin) {
        JsonObject json = new JsonObject();
        json.addProperty("tileLobbyEnabled", false);
        json.addProperty("haveRing", true);
        json.addProperty("havePlayNow", false);
        json.addProperty("haveSitNGo", false);
        json.addProperty("haveSpinNGo", false);
        json.addProperty("haveTournament", false);
        json.addProperty("simpleRing", false);
        json.addProperty("showLobbyTabTitlePortrait", true);
        json.addProperty("showLobbyTabTitleLandscape", true);
        json.addProperty("showCurrencyIcon", false);
        json.add("featureBannerList", new JsonArray());
        json.add("banners", new JsonArray());
        json.addProperty("emailTemplates", "");
        json.addProperty("lobbyChatEnabled", false);
        json.addProperty("rakebackEnabled", true);
        json.addProperty("showTrb", true);
        json.addProperty("enableTablesCount", true);
        json.addProperty("enableRingCount", true);
        json.addProperty("enableOnlinePlayersCount", true);
        json.addProperty("enableIdlePlayersCount", true);
        json.addProperty("chipSliderMode", "ON");
        JsonObject chat = new JsonObject();
        chat.addProperty("chatEnabled", true);
        chat.addProperty("globalChatEnabled", true);
        chat.addProperty("quickChatEnabled", true);
        chat.addProperty("emoticonsEnabled", true);
        json.add("chatConfig", chat);
        json.addProperty("emoticonDelayGlobal", 2);
        json.addProperty("emoticonDelayPerPlayer", 5);
        json.addProperty("showTableInfo", true);
        json.addProperty("showPlayerTableSessionStats", true);
        json.addProperty("numberOfServerAvatars", HttpApi.SERVER_AVATARS);
        json.addProperty("showLauncherLogo", true);
        json.addProperty("defaultLanguage", "en");
        json.addProperty("onlyWebSiteLoginEnabled", false);
        json.add("buttonColors", new JsonObject());
        json.addProperty("welcome", "Welcome to the " + skin + " tables");
        json.addProperty("showWelcomeMessage", false);
        json.addProperty("showPopup", false);
        json.add("lobbyFeatures", new JsonArray());
        JsonObject filters = new JsonObject();
        filters.addProperty("showPrivacy", false);
        filters.addProperty("showPrivateTablesInMainLobby", true);
        json.add("lobbyFilterSettings", filters);
        JsonObject drawer = new JsonObject();
        drawer.addProperty("showAbout", true);
        drawer.addProperty("showChangeSkin", true);
        drawer.addProperty("shouldShowChangePassword", false);
        drawer.addProperty("showLeaderboard", false);
        drawer.addProperty("showContactUs", false);
        drawer.addProperty("cardSortingEnabled", true);
        drawer.addProperty("showCashier", true);
        drawer.addProperty("showCustomizeButtons", true);
        drawer.addProperty("shouldShowLegalUrlsInDrawer", false);
        json.add("skinSettings", drawer);
        json.addProperty("changePasswordRegex", "");
        json.addProperty("changePasswordDescription", "");
        JsonArray bonusCurrencies = new JsonArray();
        bonusCurrencies.add(Lobby.CURRENCY_USD);
        json.add("giftsBonusesCurrencies", bonusCurrencies);
        for (String flag : new String[]{"haveGiftsRakeBackTab", "haveGiftsTicketsTab", "showGiftsTabTitlePortrait", "showGiftsTabTitleLandscape"}) {
            json.addProperty(flag, true);
        }
        json.add("paymentGatewayFields", Cashier.gatewayFields());
        json.add("referBonusesCurrencies", bonusCurrencies);
        return json;
    }
}
