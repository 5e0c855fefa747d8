/*
 * Extends the switch with one listener for two events. setOnChangeListener wires the listener to
 * the built-in checked-change callback, so it hears changes made from code and by the user alike.
 * The toggle override, the path a tap takes in CompoundButton, calls onToggle first. Setting a
 * null listener removes both.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's switch. Its listener hears every change of the checked state, and separately each
 * toggle by the user.
 */
public class PokerSwitch extends SwitchCompat {

    public interface OnChangeListener {
        void onCheckedChanged(PokerSwitch buttonView, boolean isChecked);

        /**
         * The user toggled the switch; called before the state changes.
         */
        default void onToggle() {
        }
    }

    /**
     * Also read by toggle(); set only through setOnChangeListener.
     */
    private OnChangeListener onChangeListener;

    public PokerSwitch(Context context) {
        super(context);
    }

    public PokerSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        if (onChangeListener == null) {
            setOnCheckedChangeListener(null);
        } else {
            // Passes this switch rather than the CompoundButton argument, so the listener gets the
            // PokerSwitch type. Calling setOnCheckedChangeListener directly later replaces this
            // bridge.
            setOnCheckedChangeListener((buttonView, isChecked) -> onChangeListener.onCheckedChanged(this, isChecked));
        }
    }

    @Override
    public void toggle() {
        if (onChangeListener != null) {
            // Called while isChecked still holds the old value; setChecked from code never passes
            // through here.
            onChangeListener.onToggle();
        }
        super.toggle();
    }
}
