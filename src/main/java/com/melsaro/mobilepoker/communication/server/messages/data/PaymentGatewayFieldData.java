/*
 * Describes one payment form field and holds the player's entry for it. typeOfView picks the
 * widget, values feed a dropdown, and getParsedInputType turns inputType into Android InputType
 * flags for a text box. currentValue is the only mutable field and is written back as the player
 * fills in the form.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.text.InputType;

import java.util.List;

/**
 * One field of a payment gateway's form: shown as a "dropdown" of values or a "text" box of an
 * input type, checked by a regex and a required flag. currentValue holds what the player chose
 * or typed.
 */
public class PaymentGatewayFieldData {
    private String name;
    private String typeOfView;
    private List<String> values;
    private String inputType;
    private String regex;
    private boolean required;
    private String currentValue;

    public String getName() {
        return name;
    }

    public String getTypeOfView() {
        return typeOfView;
    }

    public List<String> getValues() {
        return values;
    }

    public String getInputType() {
        return inputType;
    }

    /**
     * The text box's input type for inputType: "number", "decimal", "email", "phone" or
     * "password"; anything else is plain text.
     */
    public int getParsedInputType() {
        // Checked first because a switch on a null String throws a NullPointerException.
        if (inputType == null) {
            return InputType.TYPE_CLASS_TEXT;
        }
        // Matching is exact and case-sensitive, so "Number" falls through to plain text. Class and
        // variation flags are combined with OR: "decimal" gives the number class with the decimal
        // flag, and "password" gives the text class with the password variation.
        switch (inputType) {
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "decimal":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    public String getRegex() {
        return regex;
    }

    public boolean isRequired() {
        return required;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }
}
