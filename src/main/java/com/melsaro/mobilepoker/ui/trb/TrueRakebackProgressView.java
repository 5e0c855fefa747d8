/*
 * Custom vertical panel showing a player's VPIP, multiplier and rakeback as stacked label and
 * value pairs, with an optional capped rakeback line underneath. Every constructor funnels into
 * init, which builds all child views, so the setters can be called on any instance. Values arrive
 * as already formatted strings, except the cap, which is formatted here from a percentage.
 * setActive switches between two background drawables so a caller can highlight one panel.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TrueRakebackProgressView extends LinearLayout {
    /**
     * Chooses the background in updateBackground; starts false, and init resets it to false as
     * well.
     */
    private boolean isActive = false;
    private PokerTextView vpipValueTextView;
    private PokerTextView multiplierValueTextView;
    private PokerTextView rakebackValueTextView;
    private PokerTextView cappedRakebackValueTextView;

    public TrueRakebackProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public TrueRakebackProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrueRakebackProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TrueRakebackProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Redraws the background immediately; calling with the current value just reapplies the same
     * drawable.
     */
    public void setActive(boolean active) {
        isActive = active;
        updateBackground(getContext());
    }

    public void setVPIPValueText(String vpipValueText) {
        vpipValueTextView.setText(vpipValueText);
    }

    public void setMultiplierValueText(String multiplierValueText) {
        multiplierValueTextView.setText(multiplierValueText);
    }

    public void setRakebackValueText(String rakebackValueText) {
        rakebackValueTextView.setText(rakebackValueText);
    }

    /**
     * Null hides the line and clears its text so no earlier cap lingers; any other value shows it,
     * formatted by the capped_at_percent string resource with the percentage as its only argument.
     */
    public void setCappedRakebackValueText(Double cappedRakebackPercent) {
        if (cappedRakebackPercent == null) {
            cappedRakebackValueTextView.setVisibility(View.GONE);
            cappedRakebackValueTextView.setText(null);
        } else {
            cappedRakebackValueTextView.setVisibility(View.VISIBLE);
            cappedRakebackValueTextView.setText(getResources().getString(R.string.capped_at_percent, cappedRakebackPercent));
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Fallback padding for any side whose padding attribute is not set in the layout XML.
        int defaultPadding = (int) this.getResources().getDimension(R.dimen.view_padding_8);

        // Reads the standard padding attributes; indexes 0 to 3 of the result follow this array's
        // order (left, top, right, bottom), which the setPadding call relies on. The TypedArray is
        // recycled right after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
        });
        setPadding(
                a.getDimensionPixelOffset(0, defaultPadding),
                a.getDimensionPixelOffset(1, defaultPadding),
                a.getDimensionPixelOffset(2, defaultPadding),
                a.getDimensionPixelOffset(3, defaultPadding));
        a.recycle();

        PokerTextView vpipLabel = labelTextView(context, R.string.vpip);
        PokerTextView multiplierLabel = labelTextView(context, R.string.multiplier);
        PokerTextView rakebackLabel = labelTextView(context, R.string.rakeback);

        // Only the first two values get bottom padding, so the rakeback value sits directly above
        // the capped line.
        vpipValueTextView = valueTextView(context, true);
        multiplierValueTextView = valueTextView(context, true);
        rakebackValueTextView = valueTextView(context, false);
        cappedRakebackValueTextView = cappedTextView(context);
        // Hidden until setCappedRakebackValueText receives a non-null cap.
        cappedRakebackValueTextView.setVisibility(View.GONE);

        // Children stack top to bottom in this order: each label precedes its value, and the cap
        // line comes last.
        addView(vpipLabel);
        addView(vpipValueTextView);
        addView(multiplierLabel);
        addView(multiplierValueTextView);
        addView(rakebackLabel);
        addView(rakebackValueTextView);
        addView(cappedRakebackValueTextView);

        isActive = false;
        updateBackground(context);
    }

    /**
     * Looks drawables up through the context theme so themed attributes inside them resolve.
     */
    private void updateBackground(Context context) {
        Resources resources = context.getResources();
        if (isActive) {
            this.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.true_rakeback_theme_summary_background_active, context.getTheme()));
        } else {
            this.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.true_rakeback_theme_summary_background, context.getTheme()));
        }
    }

    /**
     * Labels are bold, all caps, 18sp and centered; the text is resolved once from the resource
     * id.
     */
    private PokerTextView labelTextView(Context context, int labelRes) {
        PokerTextView textView = new PokerTextView(context);
        textView.setText(context.getResources().getString(labelRes));
        textView.setAllCaps(true);
        textView.setTextSize(18f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    /**
     * Values use the accent color at 16sp; addBottomPadding adds view_padding_8 below the text. In
     * the layout editor a placeholder text is shown because no data is bound there.
     */
    private PokerTextView valueTextView(Context context, boolean addBottomPadding) {
        PokerTextView textView = new PokerTextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.accent));
        textView.setAllCaps(true);
        textView.setTextSize(16f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        int smallPadding = context.getResources().getDimensionPixelSize(R.dimen.view_padding_8);
        textView.setPadding(0, 0, 0, addBottomPadding ? smallPadding : 0);

        if (isInEditMode()) { // displaying the view in the editor, so set text
            textView.setText("Example");
        }

        return textView;
    }

    /**
     * Smaller 14sp accent text, not bold or capitalised, with no extra padding.
     */
    private PokerTextView cappedTextView(Context context) {
        PokerTextView textView = new PokerTextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.accent));
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);

        if (isInEditMode()) { // displaying the view in the editor, so set text
            textView.setText("Example");
        }

        return textView;
    }
}
