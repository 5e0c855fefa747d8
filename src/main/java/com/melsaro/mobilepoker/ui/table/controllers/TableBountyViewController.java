/*
 * Shows the ring bounty amount on the table and a small info popup for it, and points chip
 * animations at the bounty area. initView must be called with the root view and a context before
 * other methods; parseBounty shows the formatted bounty only when it is above zero and otherwise
 * hides the area.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class TableBountyViewController {
    private RelativeLayout tableBountyLayout;
    private PokerTextView tableBountyTextView;

    protected PopupWindow popupWindow;

    public void initView(View rootView, Context context) {
        tableBountyLayout = rootView.findViewById(R.id.tableBountyLayout);
        tableBountyTextView = rootView.findViewById(R.id.tableBountyTextView);
        View setupView = LayoutInflater.from(context).inflate(R.layout.bounty_info_pop_up_layout, null);
        popupWindow = new PopupWindow(setupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    public void resetState() {
        AndroidUtil.hideView(tableBountyLayout);
    }

    public void parseBounty(final TableData tableData) {
        if (tableData.getTableInformation().getRingBounty() > 0) {
            // The amount is formatted with the table's currency, and the click listener is set
            // only when a bounty exists.
            final String bounty = tableData.getCurrencyData().getUserFriendlyValue(tableData.getTableInformation().getRingBounty());
            tableBountyTextView.setText(bounty);
            tableBountyLayout.setOnClickListener(view -> openPopupWindow());
            AndroidUtil.showView(tableBountyLayout);
        } else {
            AndroidUtil.hideView(tableBountyLayout);
        }
    }

    private void openPopupWindow() {
        // A y offset of minus the layout's height lifts the popup so its top lines up with the
        // bounty layout's top instead of its bottom, and Gravity.RIGHT aligns it to the anchor's
        // right edge.
        popupWindow.showAsDropDown(tableBountyLayout, 0, -tableBountyLayout.getHeight(), Gravity.RIGHT);
    }

    public void animateBountyWon(final ChipsView chipsView) {
        chipsView.moveFromViewAnimation(tableBountyLayout);
    }

    public void animateBountyCollected(final ChipsView chipsView) {
        chipsView.moveToViewAnimation(tableBountyLayout);
    }
}
