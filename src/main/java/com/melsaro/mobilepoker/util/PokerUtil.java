/*
 * Answers questions about a game-variant id by looking it up in fixed id lists, and turns variant,
 * limit and hand-type values into display text. The lists and the title map are filled once,
 * during static initialisation, and are only read afterwards. shouldSortCards combines the Omaha
 * and draw checks, and getPlayNowVariantTitle falls back to a generic name for ids missing from
 * the map. getLimitTitle and getHandTypeText map known values to string resources and anything
 * else to an empty string.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facts about the game variants, by the variant ids the server sends, and texts of limits and
 * hand types. The ids form three groups, as the lobby's filters list them: hold'em
 * {1, 28, 2, 3}, Omaha {10, 11, 9, 12, 13, 30, 14, 24, 16, 22, 23, 27, 15} and others
 * {20, 21, 25, 18, 29, 31, 17, 26, 19, 100 (mixed games)}. Limit ids: 1 no limit, 2 pot limit,
 * 4 fixed limit.
 */
public final class PokerUtil {
    public static final int LIMIT_NO_LIMIT = 1;
    public static final int LIMIT_POT_LIMIT = 2;
    public static final int LIMIT_FIXED_LIMIT = 4;

    /**
     * Arrays.asList gives fixed-size lists. contains boxes the int argument and scans at most
     * thirteen ids.
     */
    private static final List<Integer> OMAHA_VARIANTS = Arrays.asList(10, 11, 9, 12, 13, 30, 14, 24, 16, 22, 23, 27, 15);
    /**
     * Variants whose pot is split between the high and the low hand.
     */
    private static final List<Integer> HI_LO_VARIANTS = Arrays.asList(11, 12, 24, 23, 21);
    /**
     * Variants where the bets of a player in a hand are capped.
     */
    private static final List<Integer> CAP_VARIANTS = Arrays.asList(27, 15);
    /**
     * Draw variants; like Omaha they deal many hole cards, which are sorted for the player.
     */
    private static final List<Integer> DRAW_VARIANTS = Arrays.asList(18, 29, 31, 17);
    /**
     * Hi-lo ids share the title of their plain variant, e.g. 11 and 10 are both "Omaha". The "
     * Hi-Lo" suffix is added by getPlayNowVariantTitle and is not stored here.
     */
    private static final Map<Integer, String> VARIANT_TITLES = new HashMap<>();

    static {
        VARIANT_TITLES.put(1, "Hold'em");
        VARIANT_TITLES.put(28, "Short Deck Hold'em");
        VARIANT_TITLES.put(2, "Pineapple");
        VARIANT_TITLES.put(3, "Crazy Pineapple");
        VARIANT_TITLES.put(10, "Omaha");
        VARIANT_TITLES.put(11, "Omaha");
        VARIANT_TITLES.put(9, "5 Card Omaha");
        VARIANT_TITLES.put(12, "5 Card Omaha");
        VARIANT_TITLES.put(13, "6 Card Omaha");
        VARIANT_TITLES.put(30, "7 Card Omaha");
        VARIANT_TITLES.put(14, "Courchevel");
        VARIANT_TITLES.put(24, "Courchevel");
        VARIANT_TITLES.put(16, "Big O");
        VARIANT_TITLES.put(22, "5 Card Big O");
        VARIANT_TITLES.put(23, "Big O");
        VARIANT_TITLES.put(27, "Omaha Cap");
        VARIANT_TITLES.put(15, "5 Card Omaha Cap");
        VARIANT_TITLES.put(20, "7 Card Stud");
        VARIANT_TITLES.put(21, "7 Card Stud");
        VARIANT_TITLES.put(25, "Razz");
        VARIANT_TITLES.put(18, "5 Card Draw");
        VARIANT_TITLES.put(29, "Badugi");
        VARIANT_TITLES.put(31, "2-7 Triple Draw");
        VARIANT_TITLES.put(17, "2-7 Single Draw");
        VARIANT_TITLES.put(26, "Irish");
        VARIANT_TITLES.put(19, "Manila");
        VARIANT_TITLES.put(100, "Mixed Games");
    }

    private PokerUtil() {
    }

    /**
     * Also true for -100, the lobby filters' value for any Omaha variant.
     */
    public static boolean isAnyOmaha(int variant) {
        // -100 is in none of the lists or the map. So isHiLo and isDrawGame give false for it,
        // shouldSortCards gives true, and getPlayNowVariantTitle(-100, false) gives "Poker".
        return variant == -100 || OMAHA_VARIANTS.contains(variant);
    }

    public static boolean isHiLo(int variant) {
        return HI_LO_VARIANTS.contains(variant);
    }

    public static boolean isDrawGame(int variant) {
        return DRAW_VARIANTS.contains(variant);
    }

    public static boolean isAnyCapGame(int variant) {
        return CAP_VARIANTS.contains(variant);
    }

    /**
     * Omaha and draw hands hold four or more cards, which are shown sorted.
     */
    public static boolean shouldSortCards(int variant) {
        // Example: 31 is a draw id and gives true, 11 is an Omaha id and gives true, 20 gives
        // false.
        return isAnyOmaha(variant) || DRAW_VARIANTS.contains(variant);
    }

    /**
     * The variant's name for the play-now screen, with " Hi-Lo" when the game is hi-lo.
     */
    public static String getPlayNowVariantTitle(int variant, boolean hiLo) {
        String title = VARIANT_TITLES.get(variant);
        if (title == null) {
            title = "Poker";
        }
        // The suffix is added when the caller asks for it or the id is a hi-lo id. So (11, false)
        // and (10, true) both give "Omaha Hi-Lo", and (1, true) gives "Hold'em Hi-Lo".
        return (hiLo || isHiLo(variant)) ? title + " Hi-Lo" : title;
    }

    /**
     * An unknown limit gives an empty text.
     */
    public static String getLimitTitle(Context context, int limit) {
        // The limit ids are not consecutive: 3 falls to the default like any other unknown value.
        switch (limit) {
            case LIMIT_NO_LIMIT:
                return context.getString(R.string.limit_no_limit);
            case LIMIT_POT_LIMIT:
                return context.getString(R.string.limit_pot_limit);
            case LIMIT_FIXED_LIMIT:
                return context.getString(R.string.limit_fixed_limit);
            default:
                return "";
        }
    }

    /**
     * The name of the hand, e.g. "Full House". Without cards, or for HIDDEN, the text is empty.
     */
    public static String getHandTypeText(HandType handType, List<CardData> cards, Context context) {
        // The cards are checked only for being present; their values never change the name.
        if (handType == null || cards == null || cards.isEmpty()) {
            return "";
        }
        switch (handType) {
            case HIGH_CARD:
                return context.getString(R.string.hand_type_high_card);
            case PAIR:
                return context.getString(R.string.hand_type_pair);
            case TWO_PAIRS:
                return context.getString(R.string.hand_type_two_pairs);
            case THREE_OF_A_KIND:
                return context.getString(R.string.hand_type_three_of_a_kind);
            case STRAIGHT:
                return context.getString(R.string.hand_type_straight);
            case FLUSH:
                return context.getString(R.string.hand_type_flush);
            case FULL_HOUSE:
                return context.getString(R.string.hand_type_full_house);
            case FOUR_OF_A_KIND:
                return context.getString(R.string.hand_type_four_of_a_kind);
            case STRAIGHT_FLUSH:
                return context.getString(R.string.hand_type_straight_flush);
            case ROYAL_FLUSH:
                return context.getString(R.string.hand_type_royal_flush);
            case LO:
                return context.getString(R.string.hand_type_low);
            // HIDDEN shares the default branch, so a hidden hand gives the same empty text as an
            // unknown type.
            case HIDDEN:
            default:
                return "";
        }
    }
}
