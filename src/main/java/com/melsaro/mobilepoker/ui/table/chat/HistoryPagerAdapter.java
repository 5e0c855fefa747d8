/*
 * Builds the tab list of the table's chat and history pager from the server settings and the chat
 * configuration. addTabs appends one PokerTab for each enabled section, in a fixed order: chat,
 * quick chat, GIF emoticons, mute, table history, player statistics. Each tab carries a title
 * string, a fixed id, an icon and the fragment class that the pager creates for it.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.table.chat.playerstatistics.PlayerStatisticsFragment;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

import java.util.List;

public class HistoryPagerAdapter extends SectionPagerAdapter {

    /**
     * Each section keeps a fixed id, so a tab's id does not change when earlier tabs are left out;
     * for example, with only history enabled, the history tab is first in the list but its id is
     * still 4.
     */
    private static final int CHAT_TAB_ID = 0;
    private static final int QUICK_CHAT_TAB_ID = 1;
    private static final int GIF_TAB_ID = 2;
    private static final int MUTE_TAB_ID = 3;
    private static final int HISTORY_TAB_ID = 4;
    private static final int PLAYER_STATISTICS_TAB_ID = 5;


    public HistoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(final Context context, final SettingsData settingsData, final int currencyId, final List<PokerTab<?>> pokerTabs, final boolean isLandscape, Bundle fragmentArgs) {

        final ChatConfig chatConfig = settingsData.getChatConfig();
        // The global chat switch gates all four chat-related tabs; when it is off, only history
        // and possibly statistics are added.
        if (chatConfig.isGlobalChatEnabled()) {
            if (chatConfig.isChatEnabled()) {
                pokerTabs.add(new PokerTab<ChatFragment>(context.getString(R.string.chat_tab_name), CHAT_TAB_ID, R.drawable.tab_chat, false, ChatFragment.class));
            }

            if (chatConfig.isQuickChatEnabled()) {
                pokerTabs.add(new PokerTab<QuickChatFragment>(context.getString(R.string.quick_chat_tab_name), QUICK_CHAT_TAB_ID, R.drawable.tab_quick_chat, false, QuickChatFragment.class));
            }

            if (chatConfig.isEmoticonsEnabled()) {
                pokerTabs.add(new PokerTab<GifChatFragment>(context.getString(R.string.gif_chat_tab_name), GIF_TAB_ID, R.drawable.tab_gif_chat, false, GifChatFragment.class));
            }
            // The mute tab is added once when emoticons or quick chat are on, even if both are;
            // plain chat alone does not add it.
            if (chatConfig.isEmoticonsEnabled() || chatConfig.isQuickChatEnabled()) {
                pokerTabs.add(new PokerTab<MuteChatFragment>(context.getString(R.string.mute_chat_tab_name), MUTE_TAB_ID, R.drawable.tab_mute_chat, false, MuteChatFragment.class));
            }
        }
        // History is added whatever the chat settings are, so the list is never empty.
        pokerTabs.add(new PokerTab<TableHistoryFragment>(context.getString(R.string.history_tab_name), HISTORY_TAB_ID, R.drawable.tab_table_history, false, TableHistoryFragment.class));

        // The statistics tab depends on settingsData alone, not on the chat configuration.
        if (settingsData.shouldShowPlayerTableSessionStats()) {
            pokerTabs.add(new PokerTab<PlayerStatisticsFragment>(context.getString(R.string.player_statistics_tab_name), PLAYER_STATISTICS_TAB_ID, R.drawable.tab_player_statistics, false, PlayerStatisticsFragment.class));
        }
    }
}
