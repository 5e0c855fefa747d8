package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * A seated player's card: avatar, name, seat, country and chips. The rank is shown for real
 * players only.
 */
public class PlayerInfoDialog extends StockAlertDialogFragment {
    private static final String IS_REAL_PLAYER = "is_real_player";
    private static final String SERVER_URL = "server_url";
    private static final String NAME = "name";
    private static final String AVATAR = "avatar";
    private static final String COUNTRY = "country";
    private static final String MONEY = "money";
    private static final String RANK = "rank";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String PLAYER_NUMBER = "player_number";
    private static final String CURRENCY = "currency";
    private static final String ACCOUNT_ID = "account_id";

    public static Bundle makeBundle(boolean isRealPlayer, String avatarUrl, PlayerData player, String currencySymbol,
            int playerNumber, CurrencyData currency, int accountId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REAL_PLAYER, isRealPlayer);
        bundle.putString(SERVER_URL, avatarUrl);
        bundle.putString(NAME, player.getName());
        bundle.putString(AVATAR, player.getAvatar());
        bundle.putString(COUNTRY, player.getCountry());
        bundle.putLong(MONEY, player.getMoney());
        bundle.putInt(RANK, player.getRank());
        bundle.putString(CURRENCY_SYMBOL, currencySymbol);
        bundle.putInt(PLAYER_NUMBER, playerNumber);
        bundle.putSerializable(CURRENCY, currency);
        bundle.putInt(ACCOUNT_ID, accountId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.player_info_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        CurrencyData currency = (CurrencyData) arguments.getSerializable(CURRENCY);
        ImageUtil.setAvatarImage(arguments.getString(AVATAR), arguments.getString(SERVER_URL),
                (ImageView) view.findViewById(R.id.player_info_avatar));
        ((TextView) view.findViewById(R.id.player_info_name)).setText(arguments.getString(NAME));
        ((TextView) view.findViewById(R.id.player_info_seat))
                .setText(getString(R.string.player_info_seat, arguments.getInt(PLAYER_NUMBER)));
        ((TextView) view.findViewById(R.id.player_info_country)).setText(arguments.getString(COUNTRY));
        ((TextView) view.findViewById(R.id.player_info_money)).setText(getString(R.string.player_info_money,
                currency == null ? arguments.getString(CURRENCY_SYMBOL) + arguments.getLong(MONEY)
                        : currency.getUserFriendlyValue(arguments.getLong(MONEY))));
        TextView rank = view.findViewById(R.id.player_info_rank);
        if (arguments.getBoolean(IS_REAL_PLAYER)) {
            rank.setText(getString(R.string.player_info_rank, arguments.getInt(RANK)));
        } else {
            rank.setVisibility(View.GONE);
        }
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }
}
