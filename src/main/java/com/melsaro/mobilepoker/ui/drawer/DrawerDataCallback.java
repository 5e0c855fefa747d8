/*
 * Receives the data a screen shows in its drawer. Only updateMemberProfile must be implemented.
 * The balance, avatar and rakeback updates have empty default bodies, so a screen that shows none
 * of them can ignore them.
 */
package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.controlers.Callback;

import java.util.List;

/**
 * Receives the data shown in a screen's settings drawer: the member profile, balances, avatar and
 * rakeback level; the profile screens take the member profile alone. serverHttp is the server's
 * HTTP base, for avatar images.
 */
public interface DrawerDataCallback extends Callback {

    /**
     * Every implementer must handle this; the two verification flags come with the profile.
     */
    void updateMemberProfile(MemberProfileMessageData memberProfileData, String serverHttp,
            boolean withdrawalRequireVerification, boolean isVerifiedVisible);

    default void updatePlayerBalance(List<PlayerBalanceData> balanceList, CurrencyData currencyData,
            CurrencyData pointsCurrency, boolean shouldShowPoints) {
    }

    /**
     * Ignored unless the screen overrides it; serverHttp is passed with the upload data.
     */
    default void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp) {
    }

    /**
     * Only screens whose drawer shows the rakeback level use it.
     */
    default void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData, boolean isRakebackEnabled,
            List<RakebackLevelStructure> rakebackLevelStructure) {
    }
}
