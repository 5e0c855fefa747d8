/*
 * Copies the four display fields of a server banner once, at construction, so later reads never go
 * back to the BannerData. The id is whatever the caller passes; RingUIDataCreator sets it to the
 * banner's position among the banners it keeps.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * A lobby banner as a list shows it: its picture and what a tap does (a BannerAction value, with
 * the link or tournament that action needs).
 */
public class BannerUIData extends RecyclerData {
    private final String image;
    private final int action;
    private final String url;
    private final int tournamentId;

    public BannerUIData(int id, BannerData bannerData) {
        super(id);
        this.image = bannerData.getImage();
        this.action = bannerData.getAction();
        this.url = bannerData.getUrl();
        this.tournamentId = bannerData.getTournamentId();
    }

    public String getImage() {
        return image;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
