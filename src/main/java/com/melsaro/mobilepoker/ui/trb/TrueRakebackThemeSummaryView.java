/*
 * Custom vertical card showing a fixed heading, a thin divider and a value line, on the theme
 * summary background. The heading comes from the first attribute of the
 * TrueRakebackThemeSummaryView styleable in the layout XML, so it is set once at inflation; only
 * the value can change later, through setValueText. Every constructor runs init, which builds the
 * three children and applies padding from the standard padding attributes, defaulting each side to
 * view_padding_8.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TrueRakebackThemeSummaryView extends LinearLayout {

    /**
     * Created in init and the only child kept as a field, since it is the only one updated after
     * construction.
     */
    private PokerTextView valueTextView;

    public TrueRakebackThemeSummaryView(Context context) {
        super(context);
        init(context, null);
    }

    public TrueRakebackThemeSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrueRakebackThemeSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TrueRakebackThemeSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setValueText(String valueText) {
        valueTextView.setText(valueText);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        int defaultPadding = (int) this.getResources().getDimension(R.dimen.view_padding_8);

        // Result indexes 0 to 3 map to left, top, right and bottom in this array's order; each
        // unset side falls back to defaultPadding.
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


        PokerTextView nameText = nameTextView(context, attrs);

        View headerDivider = divider(context);

        valueTextView = valueTextView(context);

        addView(nameText);
        addView(headerDivider);
        addView(valueTextView);
        this.setBackground(ResourcesCompat.getDrawable(resources,R.drawable.true_rakeback_theme_summary_background, context.getTheme()));
    }

    /**
     * Returns the styleable's first attribute, or an empty string when it is absent, including
     * when attrs is null as with the single-argument constructor, so setText never receives null.
     */
    private String getNameText(AttributeSet attrs) {
        String nameText;
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.TrueRakebackThemeSummaryView);
        nameText = typedArray.getString(0);
        typedArray.recycle();
        if (nameText == null) {
            nameText = "";
        }
        return nameText;
    }

    /**
     * Heading is small (10sp), bold, all caps in the accent color, with view_padding_8 above and
     * below.
     */
    private PokerTextView nameTextView(Context context, AttributeSet attrs) {
        PokerTextView textView = new PokerTextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.accent));
        textView.setText(getNameText(attrs));
        textView.setAllCaps(true);
        textView.setTextSize(10f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.view_padding_8);
        textView.setPadding(0, padding, 0, padding);

        return textView;
    }

    /**
     * Full-width line exactly 1 pixel high, inset by view_padding_4 on each side. Its color comes
     * from the theme's dividerVertical attribute; if the theme doesn't resolve that to a resource,
     * the view gets no background and draws nothing.
     */
    private View divider(Context context) {
        View divider = new View(context);
        LayoutParams dividerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        int smallMargin = context.getResources().getDimensionPixelSize(R.dimen.view_padding_4);
        dividerParams.setMargins(smallMargin, 0, smallMargin, 0);

        divider.setLayoutParams(dividerParams);
        TypedValue dividerTypedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.dividerVertical, dividerTypedValue, true);
        if (dividerTypedValue.resourceId != 0) {
            divider.setBackgroundResource(dividerTypedValue.resourceId);
        }

        return divider;
    }

    /**
     * Value text is bold, all caps and 14sp with vertical padding; the editor preview shows a
     * placeholder because no data is bound there.
     */
    private PokerTextView valueTextView(Context context) {
        PokerTextView textView = new PokerTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setAllCaps(true);
        textView.setTextSize(14f);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.view_padding_8);
        textView.setPadding(0, padding, 0, padding);

        if (isInEditMode()) { // displaying the view in the editor, so set text
            textView.setText("Example");
        }

        return textView;
    }
}
