/*
 * Builds one row per casino string from PokerData when the service connects and shows the rows in
 * the shared lobby-table layout. Each string is both the row's name and, on tap, the address given
 * to TileCasinoWebViewActivity with newGame set to true. The details and players texts stay empty
 * because a casino has neither.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.casino.lobby;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.ring.LobbyTableHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.ring.LobbyTableUIData;
import com.melsaro.mobilepoker.ui.lobby.tile.casino.game.TileCasinoWebViewActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Casino tab of the tile lobby: the casino games the server lists (each by its address). A tap
 * plays the game in TileCasinoWebViewActivity.
 */
public class CasinoFragment extends StockFragment {
    /**
     * Reuses LobbyTableHolderFactory, so the cast in the binder holds; onBindCasino binds the
     * rows.
     */
    private final RecyclerAdapter<LobbyTableUIData> casinosAdapter = new RecyclerAdapter<>(new LobbyTableHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBindCasino((LobbyTableHolderFactory.LobbyTableViewHolder) holder, data)));

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_casino_layout;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_casino_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(casinosAdapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<LobbyTableUIData> rows = new ArrayList<>();
        List<String> casinos = pokerData.getCasinosInfo();
        // A null casino list gives an empty row list, which the adapter receives together with the
        // casino_no_games text.
        if (casinos != null) {
            for (String casino : casinos) {
                // The id is the row's position in list order (0, 1, 2), because casinos carry no
                // id of their own.
                rows.add(new LobbyTableUIData(rows.size(), casino, "", ""));
            }
        }
        casinosAdapter.updateList(rows, 0, R.string.lobby_loading_tables, R.string.casino_no_games);
    }

    private void onBindCasino(LobbyTableHolderFactory.LobbyTableViewHolder holder, LobbyTableUIData casino) {
        holder.name.setText(casino.getName());
        holder.details.setText(casino.getDetails());
        holder.players.setText(casino.getPlayers());
        // The name is passed as the game address; this works because each row was built with the
        // casino string as its name. A new listener on each bind keeps recycled rows pointing at
        // their current casino.
        holder.itemView.setOnClickListener(v -> getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(),
                TileCasinoWebViewActivity.class, TileCasinoWebViewActivity.createBundle(casino.getName(), true))));
    }
}
