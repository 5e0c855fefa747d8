/*
 * Binds dialog fragments to the game service while they are started and sends their messages
 * through that binding. onActivityCreated builds the GameServiceConnection, onStart connects if
 * the activity reports the service running, onStop disconnects, and onDestroy marks the connection
 * destroyed and drops it. When the service connects with data, a LanguageController replaces the
 * null one. Subclasses then get onGameServiceConnected if the user is logged in or logging in.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.login.NullLanguageController;
import com.melsaro.mobilepoker.util.AndroidUtil;

public abstract class StockDialogFragment extends DialogFragment implements Callback,
        GameServiceConnection.GameServiceConnectionListener, UIMessageSender {
    private GameServiceConnection gameServiceConnection;
    /**
     * True only between onResume and onPause; dismiss reads it to choose between a normal dismiss
     * and one that allows state loss.
     */
    private boolean isSafeToCommit = false;

    protected ScreenOrientation screenOrientation;
    private LanguageController languageController = new NullLanguageController();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The connection is created here, so before this point the send methods do nothing.
        gameServiceConnection = new GameServiceConnection(this);
        screenOrientation = getStockActivity().getScreenOrientation();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PokerDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hackImmersiveMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    /**
     * The dialog window starts out not focusable and copies the activity's system UI visibility,
     * so showing it does not take focus away from the immersive activity. Once the dialog is
     * shown, the flag is cleared and the window layout is updated so the dialog can receive input.
     * Any exception in that listener is ignored.
     */
    private void hackImmersiveMode() {
        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView().setSystemUiVisibility(
                getActivity().getWindow().getDecorView().getSystemUiVisibility());
        getDialog().setOnShowListener(dialog -> {
            try {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            } catch (Exception ignore) {
            }
        });
    }

    protected Drawable getBackground() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_background, getContext().getTheme());
    }

    protected void setDialogBackground(View rootView) {
        // Uses a child with the id dialog_background when the layout has one, and otherwise the
        // root view itself.
        View dialogBackgroundView = rootView.findViewById(R.id.dialog_background);
        if (dialogBackgroundView != null) {
            dialogBackgroundView.setBackground(getBackground());
        } else {
            rootView.setBackground(getBackground());
        }
    }

    /**
     * The three send methods drop the message while gameServiceConnection is null, which is before
     * onActivityCreated or after onDestroy.
     */
    @Override
    public void sendLocalMessage(LocalMessageRequest messageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(messageRequest);
        }
    }

    @Override
    public void sendMessage(MessageRequest messageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(messageRequest);
        }
    }

    @Override
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> retrofitMessageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendRetrofitMessage(retrofitMessageRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isSafeToCommit = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isSafeToCommit = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects only when the activity reports the game service running. Otherwise no binding
        // is made, and messages sent meanwhile stay queued in the connection.
        if (getStockActivity().isGameServiceRunning()) {
            gameServiceConnection.startConnection(getContext(), this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidUtil.hideSoftKeyboard(getStockActivity());
        if (gameServiceConnection != null) gameServiceConnection.stopConnection(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gameServiceConnection != null) gameServiceConnection.onDestroy();
        gameServiceConnection = null;
    }

    @Override
    public void dismiss() {
        // Example: a dismiss called after onPause uses dismissAllowingStateLoss, avoiding the
        // IllegalStateException that a normal commit raises after state has been saved.
        if (isSafeToCommit) {
            super.dismiss();
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Final, so subclasses receive the single-argument hook only after these checks pass. If
     * pokerData has no data, translations keep using NullLanguageController.
     */
    @Override
    public final void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        if (pokerData.hasData()) {
            languageController = new LanguageController(getStockActivity());
            languageController.init();

            if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
                onGameServiceConnected(pokerData);
            }
        }
    }

    @Override
    public void onGameServiceDisconnected() {
    }

    protected void onGameServiceConnected(PokerData pokerData) {
    }

    /**
     * Answers with whatever the current language controller gives, which is NullLanguageController
     * until the service connects with data.
     */
    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }

    protected abstract int getLayout();
}
