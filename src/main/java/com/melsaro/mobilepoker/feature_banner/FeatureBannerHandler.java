/*
 * Keeps a copy of the server's feature banners and answers lookups against it in list order. A
 * preference store records which banner popups have been shown. hasBannerForLocation and
 * shouldShowBannerPopup both build on getBannerForLocation, so the first banner listed for a
 * location always wins. Error messages are matched separately, by error value.
 * shouldShowBannerPopup both reads and writes the store, so calling it changes state.
 */
package com.melsaro.mobilepoker.feature_banner;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers what the skin's feature banners say about a place of the app: whether a banner belongs
 * there, whether its popup is still due (each banner pops up once), and which banner text
 * replaces an error's message.
 */
public class FeatureBannerHandler {
    /**
     * Filled only in the constructor. A null list leaves it empty, and every lookup then returns
     * null or false.
     */
    private final List<FeatureBanner> banners = new ArrayList<>();
    private final String emailTemplates;
    private final FeatureBannerPreferenceStorage storage;

    public FeatureBannerHandler(List<FeatureBanner> banners, String emailTemplates, FeatureBannerPreferenceStorage storage) {
        if (banners != null) {
            this.banners.addAll(banners);
        }
        this.emailTemplates = emailTemplates;
        this.storage = storage;
    }

    public boolean hasBannerForLocation(FeatureBanner.FeatureBannerLocation location) {
        return getBannerForLocation(location) != null;
    }

    /**
     * The first banner of the location, or null.
     */
    public FeatureBanner getBannerForLocation(FeatureBanner.FeatureBannerLocation location) {
        for (FeatureBanner banner : banners) {
            if (banner.getLocation() == location) {
                return banner;
            }
        }
        return null;
    }

    /**
     * True when the location has a banner the user has not been shown; the banner then counts as
     * shown.
     */
    public boolean shouldShowBannerPopup(FeatureBanner.FeatureBannerLocation location, Context context) {
        FeatureBanner banner = getBannerForLocation(location);
        // A banner already recorded as shown returns false. Because the store keeps the record in
        // preferences, the popup for one banner id is due at most once, even across restarts of
        // the app.
        if (banner == null || storage.isBannerShown(banner.getId())) {
            return false;
        }
        // The banner is recorded before true is returned, so a second call for the same location
        // returns false even if the caller never showed the popup.
        storage.putBannerShown(banner.getId());
        return true;
    }

    /**
     * The message of the banner set for the error's value, or null when there is none.
     */
    public String getErrorBannerMessage(Context context, int errorType) {
        // A value of -1 returns null at once. Any other value goes to the first banner, in list
        // order, whose error value equals it.
        if (errorType == -1) {
            return null;
        }
        for (FeatureBanner banner : banners) {
            if (banner.getErrorType() == errorType) {
                return banner.getMessage();
            }
        }
        return null;
    }

    public String getEmailTemplates() {
        return emailTemplates;
    }
}
