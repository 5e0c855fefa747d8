/*
 * Turns the server's referral result into one call on every registered screen. The switch picks
 * the method by result, and only SET also passes the club name and the server HTTP base taken from
 * the stored server config. Any other result is ignored here.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AccountSetReferralData;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Answers the member's request to set (join) or change a club referral.
 */
public class AccountSetReferralController extends DefaultController<AccountSetReferralCallback> {

    /**
     * Shared app state; only its server config is read here.
     */
    private final PokerData pokerData;

    public AccountSetReferralController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleAccountSetReferral(AccountSetReferralData data) {
        // The lobby shows the club logo from the server's HTTP base, which goes with a newly set
        // referral.
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        // The server config is read before the switch, so it must be set even when the result is
        // not SET. For example, a NOT_FOUND result calls onNoRequestedReferralFound with the
        // referral name and never passes the HTTP base.
        switch (data.getResult()) {
            case SET:
                dispatchData(callback -> callback.onNewReferralSet(data.getClubName(), serverHttp));
                break;
            case NO_CHANGE:
                dispatchData(AccountSetReferralCallback::onNoReferralChange);
                break;
            case NOT_FOUND:
                dispatchData(callback -> callback.onNoRequestedReferralFound(data.getReferralName()));
                break;
            case ERROR:
                dispatchData(callback -> callback.onReferralError(data.getReferralName()));
                break;
            default:
                // A left club is told by the club settings controller.
                break;
        }
    }
}
