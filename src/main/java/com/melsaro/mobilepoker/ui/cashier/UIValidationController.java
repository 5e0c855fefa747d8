/*
 * Validates one field per call. Each call first clears the stored error, so getErrorMessage
 * reflects only the latest call.
 */
package com.melsaro.mobilepoker.ui.cashier;

/**
 * Checks the value of a payment form field against its pattern and keeps the reason of the last
 * failed check.
 */
public class UIValidationController {

    private CharSequence errorMessage;

    /**
     * A required field must not be empty; a non-empty value must match the pattern when there is one.
     */
    public boolean validate(String value, String regex, boolean required) {
        errorMessage = null;
        if (value == null || value.isEmpty()) {
            if (required) {
                errorMessage = "This field is required";
                return false;
            }
            return true;
        }
        // String.matches needs the whole value to match. A null or empty pattern accepts any
        // non-empty value; for example, "12a" fails "\\d+" but passes when there is no pattern.
        if (regex != null && !regex.isEmpty() && !value.matches(regex)) {
            errorMessage = "Invalid value";
            return false;
        }
        return true;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }
}
