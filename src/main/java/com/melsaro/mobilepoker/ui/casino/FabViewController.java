/*
 * Shows, wires or hides the lobby's floating button from two inputs: a messenger contact and the
 * list of casinos. init must be called after construction, and calling it again rewires the button
 * from the new data. A contact with a non-empty value takes priority over casinos.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyTab;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

import java.util.List;

/**
 * The lobby's floating button. With a messenger contact it opens that contact; else, when the
 * server offers casinos, it opens the lobby on the casino tab; else it is hidden. A lobby layout
 * without the button shows none.
 */
public class FabViewController extends StockUIController {

    private View fabView;

    public FabViewController(StockActivity activity) {
        super(activity);
        // With a null activity no view is looked up, so fabView stays null and init returns at
        // once.
        fabView = activity == null ? null : activityRootView.findViewById(R.id.lobby_fab);
    }

    public void init(List<String> casinosInfo, ContactData contactData) {
        if (fabView == null) {
            return;
        }
        // A contact whose value is null or empty counts as no contact, and the casino check runs
        // instead.
        if (contactData != null && contactData.getValue() != null && !contactData.getValue().isEmpty()) {
            fabView.setVisibility(View.VISIBLE);
            fabView.setOnClickListener(v -> openUrl(contactData.getValue()));
        } else if (casinosInfo != null && !casinosInfo.isEmpty()) {
            fabView.setVisibility(View.VISIBLE);
            // Opens the tile lobby with the casino tab's id in its bundle.
            fabView.setOnClickListener(v -> startPokerActivity(TileLobbyActivity.class, TileLobbyActivity.createBundle(TileLobbyTab.CASINO.getId())));
        } else {
            fabView.setVisibility(View.GONE);
            // Clears the old listener so a hidden button keeps no earlier target.
            fabView.setOnClickListener(null);
        }
    }
}
