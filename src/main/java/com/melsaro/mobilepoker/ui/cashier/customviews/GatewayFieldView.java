/*
 * Renders one payment-gateway input field as either a dropdown spinner or a text box, chosen by
 * the field's view type. The view's own layout is inflated into it at construction.
 * initGatewayView binds a PaymentGatewayFieldData, and user picks and edits write back into that
 * object's current value. Validation runs through UIValidationController against the field's regex
 * and required flag. Each check shows a checkmark when valid, or sets an error on the text box
 * when not. initGatewayView must run before isValid or any input callback, because those read
 * fieldData.
 */
package com.melsaro.mobilepoker.ui.cashier.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.ui.cashier.UIValidationController;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class GatewayFieldView extends RelativeLayout implements PokerEditText.OnTextChange, PokerSpinner.OnItemSelectedListener<PokerSpinner.PokerSpinnerItem> {

    private PokerSpinner<PokerSpinner.PokerSpinnerItem> spinner;
    private PokerEditText editText;
    private ImageView validImageView;

    /**
     * Holds the message of the last failed check, which validate copies into the text box error.
     */
    private final UIValidationController uiValidationController = new UIValidationController();

    private PaymentGatewayFieldData fieldData;

    public GatewayFieldView(Context context) {
        super(context);
        initializeViews(getContext());
    }

    public GatewayFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(getContext());
    }

    public GatewayFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(getContext());
    }

    public GatewayFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(getContext());
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this view.
        View view = inflater.inflate(R.layout.gateway_field_layout, this);
        spinner = view.findViewById(R.id.gatewayFieldSpinner);
        editText = view.findViewById(R.id.gatewayFieldEditText);
        validImageView = view.findViewById(R.id.gatewayFieldImageValid);
        validImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checkmark, context.getTheme()));
        editText.setOnTextChangeCallback(this);
    }

    public void initGatewayView(PaymentGatewayFieldData fieldData, String fieldName) {
        this.fieldData = fieldData;

        String typeOfView = fieldData.getTypeOfView();
        // A null type throws from the string switch; any type other than "dropdown" or "text"
        // leaves both child views as the layout defines them.
        switch (typeOfView) {
            case "dropdown":
                AndroidUtil.hideView(editText);
                AndroidUtil.showView(spinner);

                spinner.setItems(PokerSpinner.createFromStringItems(fieldData.getValues()));
                spinner.setOnItemSelectedListener(this);
                spinner.setLabelText(fieldName);
                // Selects the stored value's item, else the first, and stores its value, so a
                // dropdown always has a current value before the user picks one.
                spinner.setSelection(0);

                for (int i = 0; i < fieldData.getValues().size(); i++) {
                    String value = fieldData.getValues().get(i);
                    if (value.equals(fieldData.getCurrentValue())) {
                        spinner.setSelection(i);
                        break;
                    }
                }

                this.fieldData.setCurrentValue(spinner.getSelectedItem().getValue());
                break;
            case "text":
                AndroidUtil.showView(editText);
                AndroidUtil.hideView(spinner);

                editText.setHint(fieldName);
                editText.setInputType(fieldData.getParsedInputType());
                // fieldData is already set above, so a text-change callback raised by setText can
                // store the value.
                editText.setText(fieldData.getCurrentValue());
        }

    }

    public String getValue() {
        return editText.getText().toString();
    }

    public PaymentGatewayFieldData getPaymentGatewayFieldData() {
        return this.fieldData;
    }

    /**
     * Checks the stored current value, so dropdown fields are checked too. It also updates the
     * checkmark and error as a side effect.
     */
    public boolean isValid() {
        return validate(fieldData.getCurrentValue());
    }

    @Override
    public void onItemSelected(int position, PokerSpinner.PokerSpinnerItem pokerSpinnerItem) {
        String value = pokerSpinnerItem.getValue(getContext());
        fieldData.setCurrentValue(value);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text with nothing removed, as when the text is set from an empty current value,
        // stores nothing and shows no error. Clearing existing text has before > 0, so it stores
        // "" and a required field shows its error.
        if (TextUtils.isEmpty(s) && before == 0) {
            // empty text with nothing removed
            return;
        }
        String value = s.toString();
        fieldData.setCurrentValue(value);
        validate(value);
    }

    private boolean validate(String value) {
        boolean isValid = uiValidationController.validate(value, fieldData.getRegex(), fieldData.isRequired());

        // GONE rather than INVISIBLE, so the checkmark takes no space while the value is invalid.
        validImageView.setVisibility(isValid ? View.VISIBLE : View.GONE);
        editText.setError(isValid ? null : uiValidationController.getErrorMessage());

        return isValid;
    }
}
