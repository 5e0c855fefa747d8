/*
 * A ClubController whose instance methods all have empty bodies, so callers can keep a controller
 * reference and call any method when no club screen exists. It passes null to the parent
 * constructor, so none of its code touches an activity.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class NullClubController extends ClubController {
    public NullClubController() {
        super(null);
    }

    @Override
    public void init() {

    }

    @Override
    public void onJoinToClub(StockActivity activity, String imageUrl, String clubName) {

    }

    @Override
    public void onLeave(StockActivity activity, String imageUrl) {

    }

    @Override
    public void onNoChange(StockActivity activity) {

    }

    @Override
    public void onClubNotFound(StockActivity activity, String clubName) {

    }

    @Override
    public void updateDataFromSettings(StockActivity activity, String imageUrl, Bundle settingsBundle) {

    }

    @Override
    public void onDismiss(State state, Dismissable dialog, StockActivity activity) {

    }

    @Override
    public void setResult(int resultCode, Bundle data) {

    }
}
