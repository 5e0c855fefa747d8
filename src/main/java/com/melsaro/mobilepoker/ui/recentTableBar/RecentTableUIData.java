/*
 * Takes a snapshot of one table for the recent bar. create reads TableData once and copies each
 * flag into a final field, so a later change at the table shows only after a new create call. The
 * card list reference from the player data is stored as given.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * One open table in the recent-tables bar: its id and name, whether it is the active one, and the
 * local player's state there (turn, sit-out, fold, add-on offer, cards).
 */
public class RecentTableUIData {

    private final int tableId;
    private final String tableName;
    private final boolean active;
    private final boolean myTurn;
    private final boolean sitOut;
    private final boolean fold;
    private final boolean addOnActive;
    private final List<CardData> cardDataList;

    private RecentTableUIData(int tableId, String tableName, boolean active, boolean myTurn, boolean sitOut,
                              boolean fold, boolean addOnActive, List<CardData> cardDataList) {
        this.tableId = tableId;
        this.tableName = tableName;
        this.active = active;
        this.myTurn = myTurn;
        this.sitOut = sitOut;
        this.fold = fold;
        this.addOnActive = addOnActive;
        this.cardDataList = cardDataList;
    }

    /**
     * When the local player has no seat at the table, it is neither sitting out nor folded and
     * has no cards.
     */
    public static RecentTableUIData create(TableData tableData, boolean isActive) {
        PlayerData me = tableData.getMyData();
        // A missing turn-change record counts as not my turn; the null check must come first, or
        // isMyTurn would throw.
        boolean myTurn = tableData.getPlayerTurnChangeData() != null && tableData.getPlayerTurnChangeData().isMyTurn();
        // The raw status is mapped through PlayerStatus.getByValue, and only a SIT_OUT result
        // gives true.
        boolean sitOut = me != null && PlayerStatus.getByValue(me.getStatus()) == PlayerStatus.SIT_OUT;
        boolean fold = me != null && me.isHasFold();
        List<CardData> cards = me == null ? null : me.getCardDatas();
        // getTableSummariesData is read without a null check, so every TableData passed in must
        // have one. The add-on flag is true whenever any ask-add-on data is held.
        return new RecentTableUIData(tableData.getTableSummariesData().getId(), tableData.getTableSummariesData().getName(),
                isActive, myTurn, sitOut, fold, tableData.getAskPlayerAddOnData() != null, cards);
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public boolean isSitOut() {
        return sitOut;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isAddOnActive() {
        return addOnActive;
    }

    /**
     * The local player's cards, or null without a seat.
     */
    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
