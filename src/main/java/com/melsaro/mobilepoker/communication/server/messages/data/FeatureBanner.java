/*
 * Read-only record of one skin message. location picks the place the message belongs to, and
 * errorType, when it is not -1, ties the message to one error.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A message the skin attaches to one place of the app (a FeatureBannerLocation), shown as a popup
 * or an info button there: a title, a text and a picture. An error banner (errorType set to an
 * error's value, -1 otherwise) replaces the text shown for that error.
 */
public class FeatureBanner {

    /**
     * The places of the app a banner can belong to.
     */
    public enum FeatureBannerLocation {
        /**
         * Plain constants without codes, so renaming one changes the name its location is known
         * by.
         */
        NEW_FEATURE_DESCRIPTION_POPUP,
        RAKEBACK_INFO,
        FIRST_DEPOSIT_BONUS_INFO,
        RAF_BONUS_INFO,
        RING_TABLE_INFO,
        TOURNAMENT_TABLE_INFO
    }

    private int id;
    private FeatureBannerLocation location;
    private String title;
    private String message;
    private String imageUrl;
    /**
     * The initializer runs in the implicit no-argument constructor. An instance built that way
     * whose errorType is never assigned keeps -1, which means no error.
     */
    private int errorType = -1;

    public int getId() {
        return id;
    }

    public FeatureBannerLocation getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getErrorType() {
        return errorType;
    }
}
