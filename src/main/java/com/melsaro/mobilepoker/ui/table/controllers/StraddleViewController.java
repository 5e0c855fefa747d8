/*
 * Shows the straddle icon and a popup holding a switch that turns straddle on or off for the
 * table. initView finds the icon and builds one popup reused for every opening; updateIconState
 * sets the on or off background from the table data and binds the tap that opens the popup. Each
 * opening resets the switch to the table's current state, and toggling it sends a straddle request
 * for this table.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetStraddleRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;

public class StraddleViewController extends StockUIController {
    private ImageView straddleIcon;

    protected PopupWindow popupWindow;

    public StraddleViewController(StockActivity activity) {
        super(activity);
    }

    public StraddleViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public void initView() {
        straddleIcon = rootView.findViewById(R.id.straddleIcon);
        View popupView = LayoutInflater.from(context).inflate(R.layout.straddle_info_pop_up_layout, null);
        // Touching outside dismisses the popup, and since it is not focusable it does not take key
        // focus from the activity.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    public void updateIconVisibility(boolean visible) {
        straddleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateIconState(final TableData tableData) {
        final boolean straddleState = tableData.isStraddleOnForTable();
        final Context context = straddleIcon.getContext();

        if (straddleState) {
            straddleIcon.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.straddle_background_on, context.getTheme()));
        } else {
            straddleIcon.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.straddle_background_off, context.getTheme()));
        }

        straddleIcon.setOnClickListener(view -> openStraddlePopup(tableData));
    }

    private void openStraddlePopup(TableData tableData) {
        PopupWindow infoPopup = popupWindow;

        // Each opening looks up the switch in the reused content view, sets it from this
        // TableData, attaches a listener tied to the same table id, then anchors the popup below
        // the icon.
        if (infoPopup.getContentView() != null) {
            PokerSwitch straddleSwitch = infoPopup.getContentView().findViewById(R.id.straddleSwitch);
            straddleSwitch.setChecked(tableData.isStraddleOnForTable());

            straddleSwitch.setOnChangeListener((toggle, isChecked) -> uiMessageSender.sendMessage(SetStraddleRequest.create(tableData.getTableInformation().getId(), isChecked)));
            infoPopup.showAsDropDown(straddleIcon);
        }
    }
}
