/*
 * Shows a seated player's details. When the player is someone else, the member can also edit a
 * note and its colour, and mute or unmute that player's emoticons. makeBundle flattens the
 * PlayerData and the surrounding values into fragment arguments, and onDialogViewCreated reads
 * them back. The chosen colour lives in noteColor: it is set from the arguments and then by
 * selectColor on every tap, and the save button sends it with the note text in a
 * SetPlayerNoteRequest. The mute label sends a MuteEmoticonsRequest with the opposite of the
 * current muted flag and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MuteEmoticonsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetPlayerNoteRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.NoteColor;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * A seated player's card: avatar, name, seat, country and chips; on another player, the member's
 * note on him with its colour, which the member can change and keep, and the muting of his emoticons.
 */
public class PlayerInfoDialog extends StockAlertDialogFragment {
    /**
     * Argument keys; each one is written in makeBundle and read back in onDialogViewCreated under
     * the same name.
     */
    private static final String IS_ME = "is_me";
    private static final String SERVER_URL = "server_url";
    private static final String PLAYER_ID = "player_id";
    private static final String NAME = "name";
    private static final String AVATAR = "avatar";
    private static final String COUNTRY = "country";
    private static final String MONEY = "money";
    private static final String RANK = "rank";
    private static final String NOTE = "note";
    private static final String NOTE_COLOR = "note_color";
    private static final String CURRENCY = "currency";
    private static final String TABLE_ID = "table_id";
    private static final String MUTED = "muted";

    /**
     * Index of the selected colour in NoteColor, and the value SetPlayerNoteRequest sends. Only
     * the initial read of the arguments and selectColor change it.
     */
    private int noteColor;

    /**
     * The arguments of PlayerInfoCallback.onPlayerInfo.
     */
    public static Bundle makeBundle(boolean isMe, String serverHttp, PlayerData player, String note,
            int noteColor, CurrencyData currency, int tableId) {
        // Only the values the dialog shows or sends are copied, so the bundle holds primitives and
        // strings plus the Serializable currency.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ME, isMe);
        bundle.putString(SERVER_URL, serverHttp);
        bundle.putInt(PLAYER_ID, player.getId());
        bundle.putString(NAME, player.getName());
        bundle.putString(AVATAR, player.getAvatar());
        bundle.putString(COUNTRY, player.getCountry());
        bundle.putLong(MONEY, player.getMoney());
        bundle.putInt(RANK, player.getRank());
        bundle.putString(NOTE, note);
        bundle.putInt(NOTE_COLOR, noteColor);
        bundle.putSerializable(CURRENCY, currency);
        bundle.putInt(TABLE_ID, tableId);
        bundle.putBoolean(MUTED, player.isMuted());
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
        // ImageUtil gets the avatar together with the server HTTP base stored under SERVER_URL.
        ImageUtil.setAvatarImage(arguments.getString(AVATAR), arguments.getString(SERVER_URL),
                view.findViewById(R.id.player_info_avatar));
        ((TextView) view.findViewById(R.id.player_info_name)).setText(arguments.getString(NAME));
        // the rank is the seat's place at the table, from 0
        ((TextView) view.findViewById(R.id.player_info_seat))
                .setText(getString(R.string.player_info_seat, arguments.getInt(RANK) + 1));
        ((TextView) view.findViewById(R.id.player_info_country)).setText(arguments.getString(COUNTRY));
        ((TextView) view.findViewById(R.id.player_info_money)).setText(getString(R.string.player_info_money,
                currency == null ? String.valueOf(arguments.getLong(MONEY)) : currency.getUserFriendlyValue(arguments.getLong(MONEY))));
        // Without a currency the raw chip count is shown as a plain number; otherwise the currency
        // formats it.
        EditText note = view.findViewById(R.id.player_info_note);
        ViewGroup colors = view.findViewById(R.id.player_info_note_colors);
        TextView mute = view.findViewById(R.id.player_info_mute);
        // On the member's own card, the note, colours and mute label are hidden and no save button
        // is added, which leaves only Close.
        if (arguments.getBoolean(IS_ME)) {
            note.setVisibility(View.GONE);
            colors.setVisibility(View.GONE);
            mute.setVisibility(View.GONE);
        } else {
            // muted is read once, and both the label and the request use that value. For a player
            // who is not muted, the label reads Mute and a tap sends true. The dialog then closes,
            // so the label never needs to change.
            boolean muted = arguments.getBoolean(MUTED);
            mute.setText(muted ? R.string.player_info_unmute : R.string.player_info_mute);
            mute.setOnClickListener(v -> {
                sendMessage(MuteEmoticonsRequest.create(arguments.getInt(TABLE_ID), arguments.getInt(PLAYER_ID), !muted));
                dismiss();
            });
            note.setText(arguments.getString(NOTE));
            noteColor = arguments.getInt(NOTE_COLOR);
            // One ImageView is added per NoteColor, in declaration order. The child at index i is
            // therefore the colour with ordinal i, which selectColor relies on.
            for (NoteColor color : NoteColor.values()) {
                ImageView colorView = new ImageView(getContext());
                colorView.setImageResource(color.getDrawableId(getContext()));
                colorView.setOnClickListener(v -> selectColor(colors, color.ordinal()));
                colors.addView(colorView);
            }
            // Turns the stored id into its NoteColor and selects it. This highlights its view and
            // resets noteColor to that colour's ordinal.
            selectColor(colors, NoteColor.getNoteColorById(noteColor).ordinal());
            // The note text and noteColor are read at the moment of the tap, so edits and colour
            // taps made after opening are what gets sent.
            builder.setPositiveButton(R.string.player_info_save_note, (dialog, which) -> sendMessage(
                    SetPlayerNoteRequest.create(arguments.getInt(PLAYER_ID), note.getText().toString(), noteColor)));
        }
        builder.setNegativeButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    /** The colours' ids are their places in NoteColor; the chosen one stands out. */
    private void selectColor(ViewGroup colors, int id) {
        // Example: with id 2, child 2 gets alpha 1 and every other child gets 0.4.
        noteColor = id;
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setAlpha(i == id ? 1f : 0.4f);
        }
    }
}
