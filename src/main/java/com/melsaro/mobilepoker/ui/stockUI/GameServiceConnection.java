/*
 * Binds a UI component to FlavorGameService and passes its outgoing messages to the bound service.
 * startConnection binds, and onServiceConnected stores the service, gives its PokerData and
 * PokerConnection to the listener, registers the callback and sends any queued messages.
 * stopConnection, or a lost connection, detaches the callback and clears the service reference.
 * While no service is held, text and local messages are queued; after onDestroy they are recorded
 * to Crashlytics instead. Retrofit messages are never queued.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.core.GameService;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

class GameServiceConnection {
    private static final String TAG = "GameServiceConnection";
    /**
     * Holds local request types that are never queued while unbound and never reported after
     * destruction; LOCAL_USER_INTERACTION, added in the static block, is the only entry.
     */
    private static final ArrayList<LocalRequestType> ignoredLocalPendingRequestTypes = new ArrayList<>();

    static {
        ignoredLocalPendingRequestTypes.add(LocalRequestType.LOCAL_USER_INTERACTION);
    }

    /**
     * Non-null only between onServiceConnected and a stop or lost connection; isGameServiceAlive
     * reads it to choose between sending now and queueing.
     */
    private FlavorGameService gameService;

    /**
     * Set by stopConnection and cleared by startConnection, so a bind that completes after a stop
     * is ignored.
     */
    private boolean forceStop = false;
    private final Callback callback;

    /**
     * Queues of messages sent while unbound. Each flush copies the contents, removes exactly those
     * entries and then sends them, so anything added in the meantime stays queued.
     */
    private final CopyOnWriteArrayList<LocalMessageRequest> pendingLocalMessages = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MessageRequest> pendingMessages = new CopyOnWriteArrayList<>();
    private GameServiceConnectionListener gameServiceConnectionListener;
    /**
     * Set by onDestroy and never reset; after that, a send made while unbound is reported rather
     * than queued.
     */
    private boolean isDestroyed = false;

    GameServiceConnection(Callback callback) {
        this.callback = callback;
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The result arrives later in
     * onServiceConnected, and messages sent before then are queued.
     */
    void startConnection(Context context, GameServiceConnectionListener gameServiceConnectionListener) {
        forceStop = false;
        this.gameServiceConnectionListener = gameServiceConnectionListener;
        Intent intent = new Intent(context, FlavorGameService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Clearing gameService first means that later sends are queued or reported. The listener is
     * notified and the service unbound only while a listener is still set, so a second stop, or a
     * stop after onServiceDisconnected has cleared the listener, skips both.
     */
    void stopConnection(Context context) {
        forceStop = true;
        if (isGameServiceAlive()) {
            gameService.removeCallback(callback);
            gameService = null;
            PokerLog.d("GameServiceConnection.stopConnection", "Callback removed: " + callback);
        }
        if (gameServiceConnectionListener != null) {
            gameServiceConnectionListener.onGameServiceDisconnected();
            gameServiceConnectionListener = null;
            context.unbindService(connection);
        }
    }

    /**
     * Without a bound service the message is dropped, and an IllegalStateException naming its
     * Retrofit type is recorded.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> retrofitMessageRequest) {
        if (isGameServiceAlive()) {
            gameService.sendRetrofitMessage(retrofitMessageRequest);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Retrofit message while service connection is null: type: " + retrofitMessageRequest.getRetrofitMessageType()));
        }
    }

    /**
     * Example: a message sent between startConnection and onServiceConnected goes into
     * pendingMessages and is sent during the flush. The same call made while unbound after
     * onDestroy is recorded as a SendMessageException, with its int type mapped to a RequestType.
     */
    public void sendTextMessage(MessageRequest messageRequest) {
        if (isGameServiceAlive()) {
            gameService.sendMessage(messageRequest);
        } else {
            if (!isDestroyed) {
                pendingMessages.add(messageRequest);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new SendMessageException(RequestType.getByValue(messageRequest.getMessageType())));
            }
        }
    }

    public void sendLocalMessage(LocalMessageRequest messageRequest) {
        if (isGameServiceAlive()) {
            gameService.sendLocalMessage(messageRequest);
        } else {
            if (!isDestroyed) {
                if (!ignoredLocalPendingRequestTypes.contains(messageRequest.getLocalRequestType())) {
                    pendingLocalMessages.add(messageRequest);
                }
            } else {
                if (!ignoredLocalPendingRequestTypes.contains(messageRequest.getLocalRequestType())) {
                    FirebaseCrashlytics.getInstance().recordException(new SendMessageException(messageRequest.getLocalRequestType()));
                }
            }
        }
    }

    /**
     * Recorded when a send happens after destruction; both constructors build the text from the
     * enum's name and numeric value.
     */
    private static class SendMessageException extends IllegalStateException {
        public SendMessageException(LocalRequestType messageType) {
            super("Trying to send Local messages after service connection is destroyed. " +
                    "Type: " + messageType.name() + "(" + messageType.getValue() + ")");
        }

        public SendMessageException(RequestType messageType) {
            super("Trying to send Local messages after service connection is destroyed. " +
                    "Type: " + messageType.name() + "(" + messageType.getValue() + ")");
        }


    }

    public boolean isGameServiceAlive() {
        return gameService != null;
    }

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!forceStop) {  // It's possible to close connection ( Activity onStop() ) before it's created
                GameService.LocalPokerBinder localPokerBinder = (GameService.LocalPokerBinder) binder;
                gameService = localPokerBinder.getService();
                gameServiceConnectionListener.onGameServiceConnected(gameService.getPokerData(), gameService.getPokerConnection());
                gameService.setCallback(callback);
                PokerLog.d("GameServiceConnection.onServiceConnected", "Callback set: " + callback);
                // Local messages are sent before server messages, and each group keeps the order
                // in which it was queued.
                sendPendingLocalMessages();
                sendPendingMessages();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the bound service is lost without an unbind. It detaches the callback,
            // then notifies and clears the listener, which also stops a later stopConnection from
            // notifying or unbinding again.
            PokerLog.e(TAG, "Service connection crashed");
            if (isGameServiceAlive()) {
                gameService.removeCallback(callback);
                gameService = null;
                PokerLog.d("GameServiceConnection.startConnection", "Callback removed: " + callback);
            }
            gameServiceConnectionListener.onGameServiceDisconnected();
            gameServiceConnectionListener = null;
        }

        private void sendPendingLocalMessages() {
            PokerLog.d("GameServiceConnection.onServiceConnected", "Sending local pending messages.");
            ArrayList<LocalMessageRequest> sendingMessages = new ArrayList<>(pendingLocalMessages);
            pendingLocalMessages.removeAll(sendingMessages);
            for (LocalMessageRequest message : sendingMessages) {
                gameService.sendLocalMessage(message);
            }
        }

        private void sendPendingMessages() {
            PokerLog.d("GameServiceConnection.onServiceConnected", "Sending pending messages.");
            ArrayList<MessageRequest> sendingMessages = new ArrayList<>(pendingMessages);
            pendingMessages.removeAll(sendingMessages);
            for (MessageRequest message : sendingMessages) {
                gameService.sendMessage(message);
            }
        }

    };

    /**
     * Only marks the connection as destroyed; it does not unbind and does not clear the queues,
     * and unbinding is left to stopConnection.
     */
    public void onDestroy() {
        isDestroyed = true;
    }

    interface GameServiceConnectionListener {
        void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection);

        void onGameServiceDisconnected();
    }
}
