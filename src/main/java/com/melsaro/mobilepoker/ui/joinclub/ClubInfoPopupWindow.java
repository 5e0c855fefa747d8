/*
 * Popup shown below a club row with the club's description and a leave button. The leave button
 * reports LEAVE with this popup as the Dismissable, so the callback both handles leaving and
 * closes the popup.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Popup under the club row with the club's description and a button to leave the club, which the
 * callback handles as a LEAVE.
 */
public class ClubInfoPopupWindow extends PopupWindow implements Dismissable {

    private View anchor;

    public ClubInfoPopupWindow(StockActivity activity, String description, ClubDialogCallback callback) {
        // Inflated with no parent, so the popup's wrap-content size decides its bounds; true makes
        // the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.club_info_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        PokerTextView descriptionView = content.findViewById(R.id.club_info_description);
        descriptionView.setText(description);
        PokerButton leaveButton = content.findViewById(R.id.club_info_leave_button);
        // The popup does not dismiss itself; closing is left to the callback.
        leaveButton.setOnClickListener(v -> callback.onDismiss(State.LEAVE, this, activity));
        // A touch outside the popup dismisses it without any callback.
        setOutsideTouchable(true);
    }

    /**
     * Returns this so a caller can chain setAnchor and show.
     */
    public ClubInfoPopupWindow setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * setAnchor must come first; the popup drops down below the anchor view.
     */
    public void show() {
        showAsDropDown(anchor);
    }
}
