/*
 * Wires the filter drawer's search field to filter requests. initView looks up the field as either
 * a plain EditText or a PokerEditText, and the helpers below pick whichever is non-null.
 * updateSearchListeners then sets the clear icon, the Enter key and the text watcher so that each
 * sends a LocalUpdateFilterRequest carrying the given table type. initView must run before
 * updateSearchListeners or resetSearchField, which use the views it finds.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

public class SearchTableViewController extends StockUIController {

    /**
     * Set by the first setTextChangedListener call and never cleared, so one watcher stays
     * attached for the controller's life.
     */
    private boolean searchTableListenerSet = false;
    private OnTextChangedAction textChangedAction;
    private ImageView searchCloseIcon;
    private ImageView searchIcon;
    private EditText searchTableEditText;
    private PokerEditText searchTablePokerEditText;

    public SearchTableViewController(StockActivity context) {
        super(context);
    }

    public SearchTableViewController(StockActivity context, StockFragment parentFragment, View rootView) {
        super(context, parentFragment, rootView);
    }

    public void initView(boolean isPlayNowAndRingPage) {
        // The same view id is read as one of two types, and the other field is nulled so the null
        // checks in the helpers pick the right one.
        if (isPlayNowAndRingPage) {
            searchTableEditText = rootView.findViewById(R.id.filters_search_table);
            searchTablePokerEditText = null;
        } else {
            searchTablePokerEditText = rootView.findViewById(R.id.filters_search_table);
            searchTableEditText = null;
        }
        searchCloseIcon = rootView.findViewById(R.id.filters_search_clean);
        searchIcon = rootView.findViewById(R.id.filters_search_icon);
    }

    public void updateSearchListeners(TableType type, String searchedTableName) {
        // An empty stored name clears the field and shows the search icon; a non-empty one leaves
        // the typed text in place.
        if (TextUtils.isEmpty(searchedTableName)) {
            resetSearchField();
        }

        // Each call replaces the click and key listeners, so they send the type from the latest
        // call.
        searchCloseIcon.setOnClickListener(view -> {
            LocalUpdateFilterRequest localRequest = LocalUpdateFilterRequest.create();
            localRequest.resetTableFilterName();
            localRequest.setTableType(type);
            uiMessageSender.sendLocalMessage(localRequest);
            drawerHandler.closeDrawer();
            resetSearchField();
        });
        setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only the down event of Enter sends, so one press sends one request rather than one
            // for down and one for up.
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                sendUpdateFiltersMessage(type);
                hideSoftKeyboard();
                drawerHandler.closeDrawer();
                return true;
            }
            return false;
        });
        setTextChangedListener(length -> {
            // On the plain EditText the value is onTextChanged's count, the characters just
            // inserted, not the field's length: typing one letter sends a request, but a deletion
            // gives 0 and sends nothing.
            if (length > 0) {
                searchIcon.setVisibility(View.GONE);
                searchCloseIcon.setVisibility(View.VISIBLE);
                sendUpdateFiltersMessage(type);
            }
        });
    }

    private EditText getEditText() {
        return searchTableEditText == null ? searchTablePokerEditText.getEditText() : searchTableEditText;
    }

    private void setOnKeyListener(View.OnKeyListener listener) {
        if (searchTableEditText != null) {
            searchTableEditText.setOnKeyListener(listener);
        } else {
            searchTablePokerEditText.setOnKeyListener(listener);
        }
    }

    private String getText() {
        Editable text = searchTableEditText != null ? searchTableEditText.getText() : searchTablePokerEditText.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * The flag keeps watchers from piling up across calls; the one watcher runs the action from
     * the latest call.
     */
    private void setTextChangedListener(OnTextChangedAction action) {
        textChangedAction = action;
        if (searchTableEditText != null && !searchTableListenerSet) {
            searchTableListenerSet = true;
            searchTableEditText.addTextChangedListener((TextWatcherAdapter) (s, start, before, count) -> textChangedAction.execute(count));
        } else if (!searchTableListenerSet) {
            searchTableListenerSet = true;
            searchTablePokerEditText.setOnTextChangeCallback((s, start, before, count) -> textChangedAction.execute(count));
        }
    }

    private void sendUpdateFiltersMessage(TableType type) {
        LocalUpdateFilterRequest localRequest = LocalUpdateFilterRequest.create();
        // Sends the whole current text, or an empty string when the field has no Editable.
        localRequest.setTableFilterName(getText());
        localRequest.setTableType(type);
        uiMessageSender.sendLocalMessage(localRequest);
    }

    public void resetSearchField() {
        // On the plain EditText, clearing fires the watcher with count 0, so resetting sends no
        // filter request.
        getEditText().setText("");
        hideSoftKeyboard();
        searchIcon.setVisibility(View.VISIBLE);
        searchCloseIcon.setVisibility(View.GONE);
    }

    /**
     * Leaves only onTextChanged abstract, so the cast lambda in setTextChangedListener can serve
     * as a full TextWatcher.
     */
    private interface TextWatcherAdapter extends TextWatcher {
        @Override
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        void onTextChanged(CharSequence s, int start, int before, int count);

        @Override
        default void afterTextChanged(Editable s) {
        }
    }

    private interface OnTextChangedAction {
        void execute(int length);
    }
}
