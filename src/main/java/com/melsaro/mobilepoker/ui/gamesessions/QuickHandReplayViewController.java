/*
 * Wires up the quick hand replay screen and turns user choices into calls on an
 * OpenHandReplayCallback. init runs once: it looks up each view, installs the listeners and stores
 * the callback that later clicks use. The choices live in the views themselves. The enabled cash
 * text view decides ring versus tournament, the checked radio button picks last-N sessions or a
 * custom date range, and the two date text views hold MM/dd/yyyy strings that handleCustomDates
 * converts for the server. Hand id entry and the last-ten-hands button go straight to the
 * callback.
 */
package com.melsaro.mobilepoker.ui.gamesessions;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSessionType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class QuickHandReplayViewController extends StockUIController {
    private PokerSpinner amountOfSessionsPokerSpinner;
    private RadioButton amountOfSessionsRadioButton;
    private RadioButton customDateRadioButton;
    private ViewGroup customDateContainer;
    /**
     * These are the text colors for the selected and unselected filter option, loaded in init from
     * white and the inactiveText color resource.
     */
    private int activeColor, inactiveColor;

    private OpenHandReplayCallback openHandReplayCallback;

    /**
     * The hosting activity implements this interface. The date-range and count overloads of
     * openTableSessions come from Show games, openHandWithId from the submit icon, and
     * openLast10Hands from its button.
     */
    interface OpenHandReplayCallback {
        void openTableSessions(TableSessionType tableSessionType, String fromDate, String toDate);

        void openTableSessions(TableSessionType tableSessionType, int lastAmount);

        void openHandWithId(long handId);

        void openLast10Hands();
    }

    public QuickHandReplayViewController(StockActivity activity) {
        super(activity);
    }

    /**
     * The suppression covers findViewById results that are used without null checks. Every id
     * looked up here has to resolve in the layout for the listener setup to succeed.
     */
    @SuppressWarnings("ConstantConditions")
    public void init(OpenHandReplayCallback openHandReplayCallback) {
        this.openHandReplayCallback = openHandReplayCallback;
        activeColor = resources.getColor(android.R.color.white);
        inactiveColor = resources.getColor(R.color.inactiveText);

        PokerButton lastTenHands = activityRootView.findViewById(R.id.quick_hand_replay_last_ten_hands);
        PokerEditText handIdEditText = activityRootView.findViewById(R.id.quick_hand_replay_hand_id_edit_text);
        // Once the id gets long, drop the last typed character if it no longer parses as a long
        handIdEditText.setOnTextChangeCallback((s, start, before, count) -> {
            // Ids of up to 18 digits always fit in a long, so parsing is checked only beyond that
            // length. For example, a typed digit that pushes the value past the long range is
            // removed again, and the cursor moves to the new end.
            if (s != null && s.length() > 18) {
                try {
                    Long.parseLong(s.toString());
                } catch (Exception ignored) {
                    handIdEditText.setText(s.toString().substring(0, s.length() - 1));
                    handIdEditText.setSelection(s.length() - 1);
                }
            }
        });
        ImageView handIdSubmit = activityRootView.findViewById(R.id.quick_hand_replay_hand_id_submit);
        ImageView cashSessionsImageView = activityRootView.findViewById(R.id.quick_hand_replay_cash_sessions_image);
        PokerTextView cashSessionsTextView = activityRootView.findViewById(R.id.quick_hand_replay_cash_sessions_text);
        ViewGroup cashSessions = activityRootView.findViewById(R.id.quick_hand_replay_cash_sessions_container);
        ImageView tournamentsSessionsImageView = activityRootView.findViewById(R.id.quick_hand_replay_tournaments_sessions_image);
        PokerTextView tournamentsSessionsTextView = activityRootView.findViewById(R.id.quick_hand_replay_tournaments_sessions_text);
        ViewGroup tournamentsSessions = activityRootView.findViewById(R.id.quick_hand_replay_tournaments_sessions_container);

        amountOfSessionsPokerSpinner = activityRootView.findViewById(R.id.quick_hand_replay_number_of_last_sessions);
        amountOfSessionsRadioButton = activityRootView.findViewById(R.id.quick_hand_replay_number_of_sessions_radio_button);
        customDateRadioButton = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_sessions_radio_button);
        customDateContainer = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_container);
        ViewGroup fromDateContainer = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_from_container);
        ViewGroup toDateContainer = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_to_container);
        PokerTextView fromDateTextView = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_from);
        PokerTextView toDateTextView = activityRootView.findViewById(R.id.quick_hand_replay_custom_date_to);
        PokerButton showGamesButton = activityRootView.findViewById(R.id.quick_hand_replay_show_games);

        lastTenHands.setOnClickListener(v -> openHandReplayCallback.openLast10Hands());
        // Empty input is ignored, and text that does not parse as a long is dropped silently, so
        // the callback receives only a parsed id.
        handIdSubmit.setOnClickListener(v -> {
            Editable text = handIdEditText.getText();
            if (text == null || TextUtils.isEmpty(text.toString())) {
                return;
            }
            try {
                openHandReplayCallback.openHandWithId(Long.parseLong(text.toString()));
            } catch (Exception ignored) {
            }
        });

        // The two containers act as a toggle. The enabled state of the two text views is what Show
        // games reads to pick the session type, and the icons only mirror that state.
        cashSessions.setOnClickListener(v -> {
            tournamentsSessionsImageView.setImageResource(R.drawable.lobby_icon_tourney_inactive);
            cashSessionsImageView.setImageResource(R.drawable.lobby_icon_ring_active);
            cashSessionsTextView.setEnabled(true);
            tournamentsSessionsTextView.setEnabled(false);
        });
        tournamentsSessions.setOnClickListener(v -> {
            tournamentsSessionsImageView.setImageResource(R.drawable.lobby_icon_tourney_active);
            cashSessionsImageView.setImageResource(R.drawable.lobby_icon_ring_inactive);
            tournamentsSessionsTextView.setEnabled(true);
            cashSessionsTextView.setEnabled(false);
        });

        // The custom date label starts dimmed, and its color changes afterwards only through
        // onCustomDateOptionSelected.
        customDateRadioButton.setTextColor(inactiveColor);
        amountOfSessionsPokerSpinner.setItems(createSpinnerItems());
        // Tapping the spinner checks the amount option. Through its listener, that in turn
        // unchecks the custom date option.
        amountOfSessionsPokerSpinner.setOnClickListener(v -> amountOfSessionsRadioButton.setChecked(true));
        amountOfSessionsRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onAmountOptionSelected(isChecked));
        customDateRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomDateOptionSelected(isChecked));


        // Both calendars start at the current day and only seed the picker's initial date. The
        // chosen dates are read back from the text views, not from these calendars.
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        setDateToView(fromDateTextView, fromCalendar);
        setDateToView(toDateTextView, toCalendar);

        fromDateContainer.setOnClickListener(v -> showDatePicker(fromDateTextView, fromCalendar));
        toDateContainer.setOnClickListener(v -> showDatePicker(toDateTextView, toCalendar));

        // The session type comes from whichever text view is enabled. The custom date radio button
        // then decides between a date range and the spinner's selected id, which is the session
        // count (5, 10, 20 or 50).
        showGamesButton.setOnClickListener(v -> {
            TableSessionType tableSessionType = cashSessionsTextView.isEnabled() ?
                    TableSessionType.RING : TableSessionType.TOURNAMENT;
            if (customDateRadioButton.isChecked()) {
                handleCustomDates(fromDateTextView, toDateTextView, tableSessionType);
            } else {
                handleSessionNumber(amountOfSessionsPokerSpinner.getSelectedItem().getId(), tableSessionType);
            }
        });

    }

    /**
     * Shows the date fields only while this option is checked, and unchecks the amount option. The
     * two radio buttons therefore behave as one exclusive pair.
     */
    private void onCustomDateOptionSelected(boolean isSelected) {
        customDateContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        customDateRadioButton.setTextColor(isSelected ? activeColor : inactiveColor);
        if (isSelected) {
            amountOfSessionsRadioButton.setChecked(false);
        }
    }

    /**
     * Dims or highlights the spinner text to match its option. When selected, it unchecks the
     * custom date option, which hides the date fields.
     */
    private void onAmountOptionSelected(boolean selected) {
        amountOfSessionsPokerSpinner.setTextColor(selected ? activeColor : inactiveColor);
        if (selected) {
            customDateRadioButton.setChecked(false);
        }
    }

    private void handleSessionNumber(int sessionNumber, TableSessionType tableSessionType) {
        openHandReplayCallback.openTableSessions(tableSessionType, sessionNumber);
    }

    /**
     * Does nothing when either date fails validDates. Otherwise, DateUtil converts both MM/dd/yyyy
     * strings before they reach the callback.
     */
    private void handleCustomDates(PokerTextView fromDateTextView, PokerTextView toDateTextView, TableSessionType tableSessionType) {
        if (validDates(fromDateTextView, toDateTextView)) {
            openHandReplayCallback.openTableSessions(tableSessionType,
                    DateUtil.createServerDateFromMMddYYYY(fromDateTextView.getText().toString()),
                    DateUtil.createServerDateFromMMddYYYY(toDateTextView.getText().toString()));
        }
    }

    /**
     * Checks only the shape of the text: each one must split on '/' into exactly three parts, as
     * setDateToView produces. The from and to dates are not compared with each other.
     */
    private boolean validDates(PokerTextView fromDateTextView, PokerTextView toDateTextView) {
        CharSequence fromDate = fromDateTextView.getText();
        CharSequence toDate = toDateTextView.getText();
        if (fromDate == null || toDate == null) {
            return false;
        }
        if (fromDate.toString().split("/").length != 3) {
            return false;
        }
        return toDate.toString().split("/").length == 3;
    }

    /**
     * Opens a picker preset to the calendar's year, month and day. On confirm, a new calendar
     * built from the picked values is formatted into the text view.
     */
    private void showDatePicker(PokerTextView textView, Calendar calendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.set(year, monthOfYear, dayOfMonth);
            setDateToView(textView, selectedCalendar);
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener
                , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Formats with the default locale as MM/dd/yyyy, the shape that validDates and
     * DateUtil.createServerDateFromMMddYYYY expect.
     */
    private void setDateToView(PokerTextView textView, Calendar calendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        textView.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Each item's id is the count it offers, and handleSessionNumber passes that id on as
     * lastAmount.
     */
    private List<PokerSpinner.PokerSpinnerItem> createSpinnerItems() {
        List<PokerSpinner.PokerSpinnerItem> items = new ArrayList<>();
        items.add(new PokerSpinner.PokerSpinnerItem(5, context.getString(R.string.last_amount_of_sessions, 5), null));
        items.add(new PokerSpinner.PokerSpinnerItem(10, context.getString(R.string.last_amount_of_sessions, 10), null));
        items.add(new PokerSpinner.PokerSpinnerItem(20, context.getString(R.string.last_amount_of_sessions, 20), null));
        items.add(new PokerSpinner.PokerSpinnerItem(50, context.getString(R.string.last_amount_of_sessions, 50), null));
        return items;
    }
}
