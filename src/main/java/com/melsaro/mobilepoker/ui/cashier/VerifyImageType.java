/*
 * Tells the verification upload which of two kinds an image is.
 */
package com.melsaro.mobilepoker.ui.cashier;

/**
 * What an uploaded verification image shows: an identification document or another paper.
 */
public enum VerifyImageType {
    IDENTIFICATION,
    OTHER
}
