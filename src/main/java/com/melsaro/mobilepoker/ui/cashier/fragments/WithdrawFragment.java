/*
 * Reuses the deposit form unchanged and only answers true to isWithdrawal, so the form asks for a
 * withdrawal.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

/**
 * Withdrawal page of the cashier: the deposit page's form, asking for a withdrawal.
 */
public class WithdrawFragment extends DepositFragment {

    @Override
    protected boolean isWithdrawal() {
        return true;
    }
}
