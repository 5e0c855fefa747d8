/*
 * Base fragment that binds to the game service while started and builds its language and tab-pager
 * controllers around that connection. onCreateView inflates the layout for the current
 * orientation, finds the pager and creates the controllers for that view. When the service later
 * reports data, initControllers fills them in and, for a user who is logged in or logging in, the
 * subclass hook onGameServiceConnected(PokerData) runs. onStart connects only when the hosting
 * StockActivity reports the service running, and onStop disconnects. Local, text and Retrofit
 * messages are all forwarded through the same connection.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.common.NullSectionPagerUIController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.login.NullLanguageController;
import com.melsaro.mobilepoker.util.PokerLog;

public abstract class StockFragment extends Fragment implements GameServiceConnection.GameServiceConnectionListener, StockFragmentInterface, UIMessageSender, Callback {

    private static final String TAG = "StockFragment";

    /**
     * Set to null in onDestroy; onStop, the send methods and isGameServiceAlive check for null, so
     * after destruction they do nothing or report false.
     */
    private GameServiceConnection gameServiceConnection = new GameServiceConnection(this);

    /**
     * Both controllers start as their Null variants so they are never null before
     * createControllersView replaces them; the pager one stays the Null variant when the subclass
     * supplies no adapter.
     */
    private LanguageController languageController = new NullLanguageController();
    private SectionPagerUIController sectionPagerUIController = new NullSectionPagerUIController();
    private SectionPagerAdapter sectionPagerAdapter = null;

    protected ViewPager2 viewPager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PokerLog.d(TAG, "Creating new fragment: " + this);

        gameServiceConnection = new GameServiceConnection(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        PokerLog.d(TAG, "Starting fragment: " + this);

        // Skipped when the activity reports the service not running, so nothing is bound during
        // this start.
        if (getStockActivity().isGameServiceRunning()) {
            gameServiceConnection.startConnection(getContext(), this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        PokerLog.d(TAG, "Stopping fragment: " + this);

        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(getContext());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenOrientation screenOrientation = getStockActivity().getScreenOrientation();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(getLayout(screenOrientation), container, false);

        viewPager = fragmentView.findViewById(R.id.pager);
        // Must be fetched before createControllersView, which creates a real
        // SectionPagerUIController only when this is non-null.
        sectionPagerAdapter = getSectionPagerAdapter();

        createControllersView(screenOrientation, fragmentView);

        return fragmentView;
    }

    /**
     * Final so subclasses override the one-argument hook instead. Nothing happens when pokerData
     * has no data; with data the controllers are always initialized, but the hook runs only for a
     * logged-in or logging-in user.
     */
    @Override
    public final void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        if (pokerData.hasData()) {
            ScreenOrientation screenOrientation = getStockActivity().getScreenOrientation();
            initControllers(screenOrientation, pokerData, pokerConnection);

            if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
                onGameServiceConnected(pokerData);
            }
        }
    }

    @Override
    public void onGameServiceDisconnected() {
    }

    /**
     * Example: if the pager already shows page id 5 and 5 is requested, it returns at once;
     * otherwise the id is mapped to a position by the pager controller and shown without a scroll
     * animation.
     */
    public void setActivePageId(int pageId) {
        if (pageId == getPageId()) {
            return;
        }

        if (viewPager != null) {
            int pagePosition = getPagePosition(pageId);
            viewPager.setCurrentItem(pagePosition, false);
        }
    }

    /**
     * Returns -1 until onCreateView has set both the pager and an adapter.
     */
    protected int getPagePosition(int pageId) {
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }

        return sectionPagerUIController.getPagePosition(pageId);
    }

    /**
     * Maps the pager's current position back to a page id; -1 when there is no pager or no
     * adapter.
     */
    public int getPageId() {
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }

        return sectionPagerUIController.getPageId(viewPager.getCurrentItem());
    }

    protected boolean isGameServiceAlive() {
        return gameServiceConnection != null && gameServiceConnection.isGameServiceAlive();
    }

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
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> messageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendRetrofitMessage(messageRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (gameServiceConnection != null) {
            gameServiceConnection.onDestroy();
        }

        gameServiceConnection = null;
    }

    /**
     * Uses getView(), so it must run after onCreateView. With no adapter the init call reaches the
     * Null pager controller.
     */
    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        languageController.init();
        sectionPagerUIController.init(sectionPagerAdapter, getView(), pokerData.getSettings(), pokerData.getDefaultCurrency().getId(), getSectionPagerAdapterBundle(), getCustomTabLayout(), shouldEnablePagerSwipe());
    }

    /**
     * The language controller is always rebuilt for the new view; the pager controller only when
     * an adapter exists.
     */
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        languageController = new LanguageController(getStockActivity(), this, view);

        if (sectionPagerAdapter != null) {
            sectionPagerUIController = new SectionPagerUIController(getStockActivity(), this, view);
        }
    }

    protected abstract int getLayout(ScreenOrientation screenOrientation);

    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }

    /**
     * Assumes the host is a StockActivity; any other host makes this cast throw
     * ClassCastException.
     */
    protected StockActivity getStockActivity() {
        return ((StockActivity) getActivity());
    }

    /**
     * The default null means no tab pager; subclasses with pages return an adapter here.
     */
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return null;
    }

    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }

    protected int getCustomTabLayout() {
        return R.layout.tab_layout;
    }

    protected boolean shouldEnablePagerSwipe() {
        return true;
    }

    /**
     * Subclass hook, called after the controllers are initialized and only for a logged-in or
     * logging-in user.
     */
    protected void onGameServiceConnected(PokerData pokerData) {

    }
}
