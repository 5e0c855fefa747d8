/*
 * Hosts the skin customization screen and builds the controller that matches the orientation.
 * createControllersView creates the landscape or portrait controller and runs its initView.
 * initControllers then fills the six item lists from the ThemeManager and applies the chip slider
 * mode from pokerData settings. That second step depends on the first having run, since it uses
 * the controller and its slider views.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class CustomizeSkinSelectionFragment extends StockFragment {

    public static final String TAG = "CustomizeSkinSelectionFragment";
    private CustomizeSkinSelectionController skinSelectionController;

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_customize_skin_selection;
    }

    public static CustomizeSkinSelectionFragment newInstance() {
        return new CustomizeSkinSelectionFragment();
    }

    @Override
    public void createControllersView(ScreenOrientation orientation, View rootView) {
        super.createControllersView(orientation, rootView);

        // Any landscape orientation gets the 3-column grid; every other orientation gets the
        // 4-column one.
        if (orientation.isAnyLandscape()) {
            skinSelectionController = new LandscapeCustomizeSkinSelectionController(getStockActivity(), this, rootView);
        } else {
            skinSelectionController = new PortraitCustomizeSkinSelectionController(getStockActivity(), this, rootView);
        }
        skinSelectionController.initView();
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(orientation, pokerData, pokerConnection);

        // The cast needs this context's Resources to be a ThemeManager, otherwise it throws
        // ClassCastException. Every category's item list is built from it.
        ThemeManager themeManager = (ThemeManager) getContext().getResources();
        skinSelectionController.updateCardFrontList(CustomizeSkinSelectionItem.getCardFrontItems(themeManager));
        skinSelectionController.updateCardBackList(CustomizeSkinSelectionItem.getCardBackItems(themeManager));
        skinSelectionController.updateTableList(CustomizeSkinSelectionItem.getTableItems(themeManager));
        skinSelectionController.updateTableBackgroundList(CustomizeSkinSelectionItem.getTableBackgroundItems(themeManager));
        skinSelectionController.updatePlayerCardSizeList(CustomizeSkinSelectionItem.getPlayerCardSizeItems(themeManager));
        skinSelectionController.updateTableCardSizeList(CustomizeSkinSelectionItem.getTableCardSizeItems(themeManager));
        skinSelectionController.updateAnimatedSlider(pokerData.getSettings().getChipSliderMode());
    }
}
