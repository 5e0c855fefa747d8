/*
 * Builds, in a vertical layout, a label that starts GONE above an AppCompatSpinner whose
 * ArrayAdapter holds only strings. setItems keeps the typed items in a list that runs parallel to
 * the adapter's texts, index for index, so a selected position maps back to its item in both the
 * selection listener and getSelectedItem. A tap on the spinner is also passed to this layout's
 * click listener, and setTextColor recolors the closed spinner's text through the adapter.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of items under an optional label. The items' texts are shown; the listener
 * hears each selection with its item.
 */
public class PokerSpinner<T extends PokerSpinner.PokerSpinnerItem> extends LinearLayout {

    /**
     * One entry: an id, and its text given directly or as a string resource.
     */
    public static class PokerSpinnerItem {
        private final int id;
        private final String value;
        /**
         * Used only when value is null.
         */
        private final Integer valueResId;

        public PokerSpinnerItem(int id, String value, Integer valueResId) {
            this.id = id;
            this.value = value;
            this.valueResId = valueResId;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getValue(Context context) {
            // A direct value wins over the resource; with neither, the result is null.
            if (value == null && valueResId != null) {
                return context.getString(valueResId);
            }
            return value;
        }
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    /**
     * Items for plain texts, with their list positions as ids.
     */
    public static List<PokerSpinnerItem> createFromStringItems(List<String> values) {
        List<PokerSpinnerItem> items = new ArrayList<>();
        // Ids equal list positions: ["Low", "High"] gives ids 0 and 1.
        for (int i = 0; i < values.size(); i++) {
            items.add(new PokerSpinnerItem(i, values.get(i), null));
        }
        return items;
    }

    /**
     * Holds the same order and length as the adapter's texts after setItems.
     */
    private final List<T> items = new ArrayList<>();
    private PokerTextView labelTextView;
    private AppCompatSpinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * Null keeps the color of the platform item layout.
     */
    private Integer textColor;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public PokerSpinner(Context context) {
        super(context);
        init(context);
    }

    public PokerSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PokerSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        labelTextView = new PokerTextView(context);
        labelTextView.setVisibility(GONE);
        addView(labelTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        spinner = new AppCompatSpinner(context);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap on the list also counts as a click on this view, before the list opens.
        spinner.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Fires only on ACTION_UP, so one tap gives one click; returning false leaves the
                // event to the spinner, which still opens its list.
                callOnClick();
            }
            return false;
        });
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only the closed view is recolored; drop-down rows come from getDropDownView,
                // which is not overridden.
                if (textColor != null && view instanceof TextView) {
                    ((TextView) view).setTextColor(textColor);
                }
                return view;
            }
        };
        // The opened list's rows use their own platform layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside items are dropped. Spinner also reports the initial selection
                // after layout, so the listener may hear position 0 without a user choice.
                if (onItemSelectedListener != null && position < items.size()) {
                    onItemSelectedListener.onItemSelected(position, items.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setItems(List<T> newItems) {
        // Copies the items, so later changes to the caller's list do not reach this spinner.
        items.clear();
        items.addAll(newItems);
        List<String> texts = new ArrayList<>();
        for (T item : newItems) {
            // Resource strings are resolved here, once, with this view's context.
            texts.add(item.getValue(getContext()));
        }
        adapter.clear();
        adapter.addAll(texts);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setLabelText(String labelText) {
        labelTextView.setText(labelText);
        // The label stays visible from then on, even for an empty text.
        labelTextView.setVisibility(VISIBLE);
    }

    public void setSelection(int position) {
        // A change of position reaches the selection listener as well.
        spinner.setSelection(position);
    }

    /**
     * The selected item, or null while there is none.
     */
    public T getSelectedItem() {
        int position = spinner.getSelectedItemPosition();
        // Spinner gives -1 when the adapter is empty.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setTextColor(int color) {
        textColor = color;
        // Makes visible views rebind, so getView applies the new color.
        adapter.notifyDataSetChanged();
    }
}
