/*
 * Forwards each change of the field's text to one optional callback. init, run by every
 * constructor after the superclass is built, adds a single TextWatcher. Its onTextChanged hands
 * its arguments to whichever callback is set at that moment, so the callback can be set or
 * replaced at any time. Text set from XML attributes in the superclass constructor arrives before
 * the watcher exists and is not reported.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field. One callback hears every change of its text.
 */
public class PokerEditText extends AppCompatEditText {

    /**
     * Told of each text change, with the arguments of TextWatcher.onTextChanged.
     */
    public interface OnTextChange {
        /**
         * s is the whole new text; typing one letter at the end of "ab" gives start 2, before 0,
         * count 1.
         */
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Null means changes are not passed on; the watcher stays attached either way.
     */
    private OnTextChange onTextChangeCallback;

    public PokerEditText(Context context) {
        super(context);
        init();
    }

    public PokerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The field itself, as a plain EditText.
     */
    public EditText getEditText() {
        // Returns this same object, not a child view.
        return this;
    }

    public void setOnTextChangeCallback(OnTextChange onTextChangeCallback) {
        this.onTextChangeCallback = onTextChangeCallback;
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangeCallback != null) {
                    onTextChangeCallback.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
