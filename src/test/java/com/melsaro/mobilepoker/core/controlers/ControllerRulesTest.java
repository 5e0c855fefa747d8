/*
 * Joins one PokerData, which knows tables 7 and 8 with 7 active, to one shared callback list.
 * Callbacks are added to the list after register has handed it to the controller, so the tests
 * expect the controller to see later additions. Every callback appends a string to calls, and the
 * asserts compare that list in order, so a missing, extra or reordered dispatch fails the test.
 */
package com.melsaro.mobilepoker.core.controlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the controllers apply before they dispatch, with the controllers and PokerData joined
 * as the service joins them: server messages go in through handleServerMessage, local requests
 * through handleLocalRequest, and only the registered callbacks of the controller's type are told.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerRulesTest {

    private static final int ACTIVE_TABLE = 7;
    private static final int OTHER_TABLE = 8;
    /**
     * Never put into pokerData, so messages for this id name a table the client does not know.
     */
    private static final int UNKNOWN_TABLE = 9;

    private final Gson gson = new Gson();
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private PokerData pokerData;

    @Before
    public void setUp() {
        pokerData = new PokerData();
        pokerData.putTableData(ACTIVE_TABLE, new TableData(1, null, null));
        pokerData.putTableData(OTHER_TABLE, new TableData(1, null, null));
        pokerData.setActiveTableId(ACTIVE_TABLE);
    }

    private <T extends DefaultController<?>> T register(T controller) {
        controller.setCallbacks(callbacks);
        return controller;
    }

    @Test
    public void tableEventsReachOnlyTheActiveKnownTableAndOnlyCallbacksOfTheControllerType() {
        RabbitHuntingController controller = register(new RabbitHuntingController(pokerData));
        // A callback of another type in the same list; it must never be called in this test, not
        // even for STATS_PLAYER_ONLINE.
        callbacks.add((PlayerOnlineCallback) data -> calls.add("online"));
        callbacks.add(new RabbitHuntingCallback() {
            @Override
            public void offerRabbitHunting(TableData tableData) {
                // Records whether the controller passed the very TableData object that pokerData
                // holds as active, not merely an equal one.
                calls.add("offer " + (tableData == pokerData.getActiveTable()));
            }

            @Override
            public void hideRabbitHuntingButton() {
                calls.add("hide");
            }

            @Override
            public void rabbitHuntingStarted(PlayerData playerData) {
                calls.add("started");
            }
        });

        // Table 9 is unknown and table 8 is known but not active, so both messages must be dropped
        // before any callback runs.
        controller.handleServerMessage(RequestType.RABBIT_HUNTING_OFFER, rabbitHunting(UNKNOWN_TABLE));
        controller.handleServerMessage(RequestType.RABBIT_HUNTING_OFFER, rabbitHunting(OTHER_TABLE));
        assertTrue(calls.isEmpty());

        controller.handleServerMessage(RequestType.RABBIT_HUNTING_OFFER, rabbitHunting(ACTIVE_TABLE));
        // A message the controller has no hook for reaches nobody.
        controller.handleServerMessage(RequestType.STATS_PLAYER_ONLINE, new StatsPlayerOnlineData());
        assertEquals(List.of("offer true"), calls);

        // After a switch the other table is the active one.
        pokerData.setActiveTableId(OTHER_TABLE);
        // Only pokerData's active id has changed, and the same message for table 8 now gets
        // through, so the controller must read the active table anew for each message.
        controller.handleServerMessage(RequestType.RABBIT_HUNTING_OFFER, rabbitHunting(OTHER_TABLE));
        assertEquals(List.of("offer true", "offer true"), calls);
    }

    @Test
    public void minusOneMeansTheActiveTable() {
        EnableChatController controller = register(new EnableChatController(pokerData));
        List<TableData> changedTo = new ArrayList<>();
        callbacks.add(new EnableChatCallback() {
            @Override
            public void enableChat(TableData tableData, MemberProfileMessageData memberProfile, boolean enable) {
            }

            @Override
            public void onTableChanged(TableData tableData, MemberProfileMessageData memberProfile, boolean isTable) {
                changedTo.add(tableData);
            }
        });

        // Trace: -1 resolves to table 7, the active one, and is told; 8 is known and is told with
        // its own data even though it is not active; 9 is unknown and is dropped, so two calls
        // arrive in that order.
        controller.handleLocalRequest(LocalSwitchTableRequest.create(-1));
        controller.handleLocalRequest(LocalSwitchTableRequest.create(OTHER_TABLE));
        controller.handleLocalRequest(LocalSwitchTableRequest.create(UNKNOWN_TABLE));

        assertEquals(2, changedTo.size());
        assertSame(pokerData.getTableData(ACTIVE_TABLE), changedTo.get(0));
        assertSame(pokerData.getTableData(OTHER_TABLE), changedTo.get(1));

        // The member's status on -1 is that of the active table.
        pokerData.setMemberProfile(new MemberProfileMessageData());
        callbacks.add((SitoutCallback) (tableData, player) -> changedTo.add(tableData));
        // A new controller on the same list answers the -1 switch through the SitoutCallback
        // alone, so the count goes from two to three and the EnableChatCallback already in the
        // list is not told again.
        register(new SitoutController(pokerData)).handleLocalRequest(LocalSwitchTableRequest.create(-1));
        assertEquals(3, changedTo.size());
    }

    @Test
    public void anExecutedSpellIsForwardedOnlyWithTheParticipantsItsVariantNeeds() {
        SpellController controller = register(new SpellController(pokerData));
        callbacks.add(new SpellControllerCallback() {
            @Override
            public void noSpellZoneActivated() {
            }

            @Override
            public void onSpellRejected(SpellActivationInfoData data) {
            }

            @Override
            public void onSpellActivation(SpellActivatedData data) {
            }

            @Override
            public void onSpellExecuted(SpellExecutedData data) {
                // Only the variant name is recorded, so the final assert shows which executions
                // were forwarded and in what order.
                calls.add(data.getVariant().name());
            }

            @Override
            public void onSeatChangeUpdate(int playerId, long expirationTime) {
            }
        });
        // JSON fragments for the player fields of SpellExecutedData: an initiator with id 1, and
        // four shapes of the affected list for player 2, flagged as involved, flagged as affected,
        // unflagged, or empty.
        String initiator = "\"initiatorPlayer\":{\"idPlayer\":1}";
        String involved = "\"affectedPlayers\":[{\"idPlayer\":2,\"involvedInSpellExecution\":true}]";
        String affected = "\"affectedPlayers\":[{\"idPlayer\":2,\"affected\":true}]";
        String neither = "\"affectedPlayers\":[{\"idPlayer\":2}]";
        String none = "\"affectedPlayers\":[]";

        // Sudden death: an initiator and an affected player involved in the execution.
        execute(controller, "SUDDEN_DEATH", initiator + "," + involved);
        execute(controller, "SUDDEN_DEATH", initiator + "," + affected);
        // Of these three, only the first is forwarded: the second has the wrong flag and the third
        // lacks an initiator.
        execute(controller, "SUDDEN_DEATH", involved);
        // Rotate seats: an initiator and a player flagged as affected.
        execute(controller, "ROTATE_SEATS", initiator + "," + affected);
        execute(controller, "ROTATE_SEATS", initiator + "," + involved);
        // Rob a player: an initiator and any affected player.
        execute(controller, "ROB_A_PLAYER", initiator + "," + neither);
        // Any entry, even an unflagged one, is enough here, but an empty list is not, so only the
        // first of the two is forwarded.
        execute(controller, "ROB_A_PLAYER", initiator + "," + none);
        // Scan spells, skip blind once, resurrection: an initiator only.
        execute(controller, "SCAN_SPELLS", initiator + "," + none);
        // Without an initiator this execution is dropped, so SKIP_BLIND_ONCE never appears in the
        // expected list.
        execute(controller, "SKIP_BLIND_ONCE", none);
        execute(controller, "RESURRECTION", initiator + "," + none);
        // Any other variant is only logged.
        execute(controller, "IMMUNITY", initiator + "," + involved);

        // Eleven executions go in and five names come out, one for each variant that passed its
        // rule, in the order the executions were sent.
        assertEquals(List.of("SUDDEN_DEATH", "ROTATE_SEATS", "ROB_A_PLAYER", "SCAN_SPELLS", "RESURRECTION"), calls);
    }

    private RabbitHuntingData rabbitHunting(int tableId) {
        return gson.fromJson("{\"tableId\":" + tableId + "}", RabbitHuntingData.class);
    }

    private void execute(SpellController controller, String variant, String players) {
        // Every execution is for the active table 7, so the table filter never decides the
        // outcome; only the variant and the player fields do.
        SpellExecutedData data = gson.fromJson("{\"tableId\":" + ACTIVE_TABLE + ",\"variant\":\"" + variant + "\","
                + players + "}", SpellExecutedData.class);
        controller.handleServerMessage(RequestType.SPELL_EXECUTED, data);
    }
}
