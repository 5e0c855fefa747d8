/*
 * Shows a mixed-variant ring table's rotation. On connection it fills the subtitle with the
 * current hand and rotation length from the locally held TableData, keeps the variant index now
 * being played, and asks the server for the table's details. The answer arrives in
 * onMixTableDetails, which rebuilds the list: the rotation length first, then one line per
 * variant, with the kept index in bold. currentVariantIndex links the two steps, so nothing is
 * bolded unless the table's data was known at connection time.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MixTableDetailsRequest;
import com.melsaro.mobilepoker.core.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The rotation of a mixed-game ring table: the variants it plays in turn and how many hands each
 * lasts, the variant now played marked. It asks the server for the table's details when it
 * connects.
 */
public class MixTableDetailsDialog extends StockAlertDialogFragment implements MixTableDetailsCallback {
    private static final String TABLE_ID = "table_id";
    private static final String FROM_LOBBY = "from_lobby";

    private LinearLayout variantList;
    private TextView rotationText;
    /**
     * -1 matches no index, so nothing is bolded when the table is not held locally or has no mix
     * data.
     */
    private int currentVariantIndex = -1;

    public static Bundle makeBundle(int tableId, boolean fromLobby) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABLE_ID, tableId);
        bundle.putBoolean(FROM_LOBBY, fromLobby);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.level_list_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.level_list_title)).setText(R.string.mix_table_title);
        rotationText = view.findViewById(R.id.level_list_subtitle);
        variantList = view.findViewById(R.id.level_list);
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        int tableId = requireArguments().getInt(TABLE_ID);
        TableData tableData = pokerData.getTableData(tableId);
        // If the table is not known locally, the subtitle keeps its layout state, but the request
        // below is still sent.
        if (tableData != null && tableData.getMixVariantTableData() != null) {
            MixVariantTableData variantData = tableData.getMixVariantTableData();
            currentVariantIndex = variantData.getRotateIndex();
            rotationText.setVisibility(View.VISIBLE);
            rotationText.setText(getString(R.string.mix_table_current_hand, variantData.getHandNumber(),
                    variantData.getRotateEvery()));
        }
        sendMessage(MixTableDetailsRequest.create(tableId));
    }

    @Override
    public void onMixTableDetails(MixTableDetailsData mixTableDetails, CurrencyData currencyData) {
        // Details for any other table are ignored, as is an answer that arrives before the view
        // was created.
        if (mixTableDetails.getTableId() != requireArguments().getInt(TABLE_ID) || variantList == null) {
            return;
        }
        // Rebuilt from scratch on every answer.
        variantList.removeAllViews();
        // The rotation line always comes first, even when no variants arrive.
        addLine(getString(R.string.mix_table_rotate_every, mixTableDetails.getRotateEvery()), false);
        if (mixTableDetails.getVariants() == null) {
            return;
        }
        // Variant i is bolded when i equals the rotate index read at connection. Index 1 bolds the
        // second variant, which is the third line after the rotation line.
        for (int i = 0; i < mixTableDetails.getVariants().size(); i++) {
            addLine(PokerUtil.getPlayNowVariantTitle(mixTableDetails.getVariants().get(i), false),
                    i == currentVariantIndex);
        }
    }

    private void addLine(String text, boolean bold) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setTextColor(getResources().getColor(android.R.color.white, null));
        line.setPadding(0, 6, 0, 6);
        if (bold) {
            line.setTypeface(line.getTypeface(), Typeface.BOLD);
        }
        variantList.addView(line);
    }
}
