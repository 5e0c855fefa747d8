/*
 * Drives one seat of a poker table: it inflates a left- or right-facing layout, binds its child
 * views, and redraws them from server player and table data. parsePlayerData is the main entry: it
 * first returns the seat to an empty state through resetData, then sets the name, balance, note,
 * avatar, status frame, cards, bet chips, bounty, spells and seat-change icon. Later calls such as
 * handStart, playerTurn, setPot and the fold, straddle and reveal handlers change parts of that
 * state during a hand. A turn timer controller calls back into onUpdateTimeTick with the
 * countdown, while three main-looper handlers time the chat bubble, the last-action label and the
 * looping celebrity pulse. The cards controller and chips view are injected and used without null
 * checks, so they must be set before seats are filled or hands start.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;
import com.melsaro.mobilepoker.ui.table.controllers.CardsController;
import com.melsaro.mobilepoker.ui.table.controllers.NullUpdatePlayerTimeUIController;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerViewController;
import com.melsaro.mobilepoker.ui.table.controllers.UpdatePlayerTimeUIController;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.NoteColor;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the timer callback so the injected time controller can push each remaining-time tick
 * into this seat's text.
 */
public class PlayerView extends LinearLayout implements UpdatePlayerTimeUIController.UpdateTimeCallback
{
    public static final int CHIPS_BOUGHT_ANIMATION_DURATION = 2500;
    public static final int PLAYER_72_CHIPS_ANIMATION = 1500;
    public static final int LAST_PLAYER_ACTION_DURATION = 3000;
    public static final int PLAYER_WON_72_ANIMATION_DURATION = 700;
    public static final int PLAYER_WON_72_ANIMATION_REPEAT = 6;
    /**
     * Equals PLAYER_WON_72_ANIMATION_DURATION times PLAYER_WON_72_ANIMATION_REPEAT: 700 × 6 = 4200
     * ms.
     */
    public static final int PLAYER_WON_72_ANIMATION_TOTAL_DURATION = 4200;
    /**
     * 4200 + 1500 = 5700 ms.
     */
    public static final int PLAYER_WON_AND_LOST_72_ANIMATION_TOTAL_DURATION = PLAYER_WON_72_ANIMATION_TOTAL_DURATION + PLAYER_72_CHIPS_ANIMATION;

    /**
     * Serves both as the length of each celebrity fade and as the wait before the next fade is
     * posted, so one fade-in, wait, fade-out, wait cycle takes 4 × 500 = 2000 ms.
     */
    private final int celebrityAnimationDuration = 500;
    /**
     * Seeded from the clock; it is used only to pick the preview cards in showHoldemPreview.
     */
    Random random = new Random(System.currentTimeMillis());
    /**
     * -11 marks a seat with no player; resetData restores it, and isMe compares against this
     * field.
     */
    private int playerId = -11;
    /**
     * Set from the player's rank in parsePlayerData and reset to -11 with the player id.
     */
    private int position = -11;
    private ImageView playerIcon;
    private ImageView flagView;
    private PokerTextView playerNameTextView;
    private PokerTextView playerBalanceTextView;
    private PokerTextView playerText;
    private ImageView playerBackground;
    private ImageView dealerView;
    private ImageView straddleView;
    private ImageView playerWaitingAnimationImageView;
    private ImageView rockView;
    private ImageView noteImageView;
    private PokerTextView chipsGainedTextView;
    private PokerTextView chips72TextView;
    /**
     * Raised and lowered by the listener of the buy-in gain animation; playerBoughtChips reads it
     * to add a new gain to the one still on screen.
     */
    private boolean chipsAnimationInProgress;
    private ChipsView chipsView;
    private CardsController cardsController;
    private View clickArea;
    private CardsReplacedLayout cardsReplacedLayout;
    /**
     * Replaced by whatever setNote receives, so after resetData it holds null rather than the
     * empty string.
     */
    private String note = "";
    private int noteColorId;
    private PokerTextView chat;
    /**
     * Read from the styled attributes before inflation; it picks the right or left layout and the
     * direction in which the loss text of start72ChipsAnimation slides.
     */
    private boolean inverse;
    private PokerTextView bountyValueTextView;
    private ImageView targetIconImageView;
    private ImageView playerBountySpell;
    private ImageView targetIconOverlay;
    private View playerBountyLayout;
    private View proPlayerMark;
    private View mutedPlayerIcon;
    private ImageView emoticonImageView;
    private View handStrengthLayout;
    private PokerTextView playerActionTextView;
    private int regularTextColor;
    private int highlightedTextColor;
    private View playerActionLayout;
    private PlayerRebuyView playerRebuyView;
    private PlayerCallTimeView playerCallTimeView;
    private ImageView playerAvatarBackground;
    private ImageView rotateSeatsIcon;
    private PlayerDisconnectionProtectionView disconnectionProtection;
    private ImageView disconnectionProtectionBadge;
    private ImageView playerAgeView;
    private PlayerEarnedSpellView playerEarnedSpellView;
    private AppCompatImageView playerWon72RaysImageView;
    private AppCompatImageView playerWon72RingImageView;
    private RotateAnimation playerWon72RaysAnimation;
    private ObjectAnimator playerWon72RingPulseAnimation;
    private AnimationSet player72ChipsAnimation;

    private PlayerBountyClickListener clickListener;

    /**
     * Both sizes hold pixel values from dimension resources and are applied with COMPLEX_UNIT_PX,
     * so they are not scaled again.
     */
    private float capBalanceTextSize;
    private float balanceTextSize;
    /**
     * While true, setChatMessage drops incoming messages; forceHideChatBubble sets it and
     * allowChatBubbles clears it.
     */
    private boolean forceHideBubble = false;
    /**
     * Starts as a NullUpdatePlayerTimeUIController, so the field is not null when resetData or
     * playerTurn call stop before a real controller is injected.
     */
    private UpdatePlayerTimeUIController updatePlayerTimeUIController = new NullUpdatePlayerTimeUIController();

    /**
     * Both handlers post to the main looper, so their runnables touch views on the UI thread.
     */
    private final Handler chatBubbleHandler = new Handler(Looper.getMainLooper());
    private final Handler celebrityAnimationHandler = new Handler(Looper.getMainLooper());

    /**
     * Clears and hides the chat bubble; setChatMessage posts it after a delay and
     * forceHideChatBubble posts it at the front of the queue.
     */
    private final Runnable chatBubbleHideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            chat.setText("");
            chat.setVisibility(GONE);
        }
    };

    private final Handler playerActionHandler = new Handler(Looper.getMainLooper());
    /**
     * Hides the last-action label; setLastPlayerAction schedules it and hideStraddle cancels it.
     */
    private final Runnable playerActionRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (playerActionLayout != null)
            {
                AndroidUtil.hideView(playerActionLayout);
            }
        }
    };
    /**
     * Replaced each time updatePlayerAnimation starts a countdown; stopPlayerWaitingAnimation can
     * only stop the one held here.
     */
    private PlayerWaitingAnimationDrawable playerWaitingAnimationDrawable;

    /**
     * The code-only constructor reads no attributes, so inverse stays false and the left layout is
     * inflated.
     */
    public PlayerView(Context context)
    {
        super(context);
        initializeViews(context);
    }

    public PlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Attributes are read before inflation because getPlayerViewLayout chooses the layout from
        // inverse.
        obtainAttributes(context, attrs);
        initializeViews(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        obtainAttributes(context, attrs);
        initializeViews(context);
    }

    public void setBountyClickListener(PlayerBountyClickListener listener)
    {
        this.clickListener = listener;
    }

    /**
     * Inflates the chosen layout into this view and caches the two action-label colours and the
     * two balance text sizes used later by setLastPlayerAction and setPlayerBalance.
     */
    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getPlayerViewLayout(), this);

        regularTextColor = getContext().getResources().getColor(R.color.text_color);
        highlightedTextColor = getContext().getResources().getColor(R.color.accent);
        capBalanceTextSize = getContext().getResources().getDimension(R.dimen.text_size_extra_small_x2);
        balanceTextSize = getContext().getResources().getDimension(R.dimen.text_size_extra_small);
    }

    /**
     * Binds every child view to its field; the other methods use most of these fields without null
     * checks, so they rely on this lookup having found each id in the inflated layout.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        playerNameTextView = findViewById(R.id.playerName);
        playerBalanceTextView = findViewById(R.id.playerBalance);
        playerBackground = findViewById(R.id.playerBackground);
        playerText = findViewById(R.id.playerText);
        dealerView = findViewById(R.id.dealerButton);
        flagView = findViewById(R.id.flagImage);
        straddleView = findViewById(R.id.straddleButton);
        // The dealer chip image is set once here; later code only toggles its visibility.
        dealerView.setImageDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.dealer, getContext().getTheme())
        );
        playerWaitingAnimationImageView = findViewById(R.id.player_waiting_timer);
        playerIcon = findViewById(R.id.playerIcon);
        clickArea = findViewById(R.id.clickArea);
        rockView = findViewById(R.id.rockView);
        chat = findViewById(R.id.chat_text);
        cardsReplacedLayout = findViewById(R.id.cardsReplacedLayout);
        noteImageView = findViewById(R.id.note_image_view);
        chipsGainedTextView = findViewById(R.id.chipsGainedTextView);
        bountyValueTextView = findViewById(R.id.bountyValueTextView);
        targetIconImageView = findViewById(R.id.targetIconImageView);
        playerBountySpell = findViewById(R.id.player_visible_bounty_spell);
        targetIconOverlay = findViewById(R.id.targetIconOverlay);
        playerBountyLayout = findViewById(R.id.playerBountyLayout);
        proPlayerMark = findViewById(R.id.proPlayerMark);
        mutedPlayerIcon = findViewById(R.id.mutedPlayerIcon);
        emoticonImageView = findViewById(R.id.emoticonPlayerImageView);
        playerActionLayout = findViewById(R.id.player_action_layout);
        playerActionTextView = findViewById(R.id.player_action_text_view);
        playerRebuyView = findViewById(R.id.player_rebuy_view);
        playerCallTimeView = findViewById(R.id.playerCallTime);
        playerAvatarBackground = findViewById(R.id.playerAvatarBackground);
        rotateSeatsIcon = findViewById(R.id.rotateSeatsIcon);
        disconnectionProtection = findViewById(R.id.player_disconnection_protection_view);
        disconnectionProtectionBadge = findViewById(R.id.player_disconnection_protection_badge);
        playerAgeView = findViewById(R.id.player_age);
        playerEarnedSpellView = findViewById(R.id.player_spell_view);
        playerWon72RingImageView = findViewById(R.id.player_72_ring);
        playerWon72RaysImageView = findViewById(R.id.player_72_rays);

        // A tap on the bounty area goes to the registered bounty listener, if there is one.
        playerBountyLayout.setOnClickListener(v -> onBountyClicked());

        if (playerIcon != null)
        {
            playerIcon.setImageDrawable(
                ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme())
            );
        }

        // Starts with the bounty area hidden and no celebrity pulse scheduled.
        hideBountyView();
    }

    /**
     * With no listener registered the tap is ignored.
     */
    private void onBountyClicked()
    {
        if (clickListener != null)
        {
            clickListener.onBountyClicked();
        }
    }

    /**
     * Forwards the ids captured when the seat was filled; does nothing without a listener.
     */
    private void onPlayerSeatChangedClicked(int tableId, int targetPlayerId)
    {
        if (clickListener != null)
        {
            clickListener.onPlayerSeatChangeClicked(tableId, targetPlayerId);
        }
    }

    public void togglePlayerBountyVisibility()
    {
        AndroidUtil.toggleVisibility(bountyValueTextView);
    }

    /**
     * Reads index 0 of the PlayerView styleable, defaulting to false when the attribute is absent,
     * then recycles the array so it can be reused by the framework.
     */
    private void obtainAttributes(Context context, AttributeSet attributeSet)
    {
        TypedArray typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.PlayerView);

        inverse = typedArray.getBoolean(0, false);

        typedArray.recycle();
    }

    /**
     * Compares against the stored id, which is -11 while the seat is empty, so only -11 matches an
     * empty seat.
     */
    public boolean isMe(int playerId)
    {
        return this.playerId == playerId;
    }

    /**
     * Clears the name and balance and shows the sit-out frame, leaving cards, chips and icons
     * untouched, unlike resetData.
     */
    public void showEmptySeat()
    {
        resetPlayerAndBalance();
        playerBackground.setImageDrawable(getSeatOutDrawable());
    }

    /**
     * Returns the seat to the take-a-seat state: cards, ids, dealer chip, bet chips, note, timers,
     * avatar, labels, bounty, spells and the 72 effects are all cleared.
     */
    public void resetData()
    {
        resetCards();
        playerId = -11;
        position = -11;

        dealerView.setVisibility(View.INVISIBLE);

        if (chipsView != null)
        {
            // The listener is detached before clearAnimation so ending the chips animation here
            // does not run its end callback.
            if (chipsView.getAnimation() != null)
            {
                chipsView.getAnimation().setAnimationListener(null);
            }

            chipsView.clearAnimation();
            chipsView.setBalance("0", 0.0);
            chipsView.setVisibility(View.INVISIBLE);
        }

        // Hides the note icon and leaves note null.
        setNote(null, false);

        // Stops any running turn countdown before the waiting drawable is stopped below.
        updatePlayerTimeUIController.stop();

        stopPlayerWaitingAnimation();
        playerWaitingAnimationImageView.setVisibility(View.GONE);

        playerBackground.setImageDrawable(getTakeSeatDrawable());

        // Besides restoring the default avatar, this cancels the three 72 animations.
        resetPlayerIcon();
        resetPlayerAndBalance();

        if (emoticonImageView != null)
        {
            emoticonImageView.setVisibility(View.GONE);
        }

        playerText.setVisibility(View.GONE);
        playerText.setTextColor(Color.WHITE);

        AndroidUtil.hideView(cardsReplacedLayout);
        AndroidUtil.hideView(proPlayerMark);
        hideBountyView();
        hideHandStrength();
        // The rebuy count text goes back to "0" and the view is hidden until setStatus decides
        // again.
        playerRebuyView.setText("0");
        AndroidUtil.hideView(playerRebuyView);

        playerCallTimeView.resetData();
        hideDisconnectionProtection();
        playerBalanceTextView.setVisibility(VISIBLE);
        playerEarnedSpellView.setVisibility(View.GONE);
        playerWon72RingImageView.setVisibility(View.GONE);
        playerWon72RaysImageView.setVisibility(View.GONE);

        if (chips72TextView != null)
        {
            chips72TextView.setVisibility(View.GONE);
        }

        playerBountySpell.setVisibility(View.GONE);

        // Stops the seat-change pulse and hides its icon.
        resetRotateSeats();
    }

    private void resetPlayerAndBalance()
    {
        playerNameTextView.setText("");
        playerBalanceTextView.setText("");
    }

    /**
     * Sets the turn frame and readies playerText in red with no text, so updatePlayerTime can
     * write the countdown seconds into it.
     */
    private void startActivePlayerAnimation()
    {
        playerBackground.setImageDrawable(getPlayerActiveDrawable());

        playerText.setVisibility(View.VISIBLE);
        playerText.setText("");
        playerText.setTextColor(Color.RED);
    }

    /**
     * Hides the countdown text and puts its colour back to white.
     */
    public void stopActivePlayerAnimation()
    {
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(Color.WHITE);
        playerText.setText("");
    }

    /**
     * Must be called before any card method, since addCards, resetCards and the reveal and fold
     * handlers dereference the controller; the controller is given this view at once.
     */
    public void setCardsController(CardsController cardsController)
    {
        this.cardsController = cardsController;
        cardsController.populateCardsList(this);
    }

    public void setUpdatePlayerTimeController(UpdatePlayerTimeUIController updatePlayerTimeUIController)
    {
        this.updatePlayerTimeUIController = updatePlayerTimeUIController;
    }

    /**
     * The view is stored as the click area's tag so one shared listener can tell which seat was
     * tapped.
     */
    public void setPlayerListener(OnClickListener onClickListener)
    {
        clickArea.setTag(this);
        clickArea.setOnClickListener(onClickListener);
    }

    public void setPlayerTouchListener(OnTouchListener onTouchListener)
    {
        clickArea.setOnTouchListener(onTouchListener);
    }

    public void setOnBubbleClickListener(OnClickListener clickListener)
    {
        chat.setOnClickListener(clickListener);
    }

    /**
     * Formats the stack with the blind, which the currency helper uses for tournament display. Cap
     * games show the player's cap money together with the balance over two lines in the smaller
     * size; other games show one line. Example: in a cap game the cap comes from the stored
     * PlayerData, so playerId must already be set, and if tableData has no player with that id the
     * method returns and the old text stays.
     */
    public void setPlayerBalance(long money, TableData tableData)
    {
        CurrencyData currencyData = tableData.getCurrencyData();
        long blindValue = tableData.getTableSummariesData().getBlind();
        String balance = currencyData.getUserFriendlyValueWitRespectToTournament(money, blindValue, getContext());

        if (PokerUtil.isAnyCapGame(tableData.getVariant()))
        {
            PlayerData playerData = tableData.getPlayer(playerId);

            if (playerData == null)
            {
                return;
            }

            String maxBuyIn = currencyData.getUserFriendlyValueWitRespectToTournament(playerData.getCapMoney(), blindValue, getContext());
            balance = getContext().getString(R.string.player_cap_balance, maxBuyIn, balance);
            playerBalanceTextView.setSingleLine(false);
            playerBalanceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, capBalanceTextSize);
        }
        else
        {
            playerBalanceTextView.setSingleLine(true);
            playerBalanceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, balanceTextSize);
        }

        playerBalanceTextView.setVisibility(VISIBLE);
        playerBalanceTextView.setText(balance);
    }

    /**
     * Animates a "+gain" label after a buy-in. The old balance is parsed back from the text on
     * screen, the new balance is shown, and the gain is the new formatted value minus the old one.
     * Example: the seat shows 100 and the player buys up to 250, so 150 rises and fades. If the
     * old text is empty or cannot be parsed, the old balance counts as 0 and the whole new balance
     * is treated as gained.
     */
    public void playerBoughtChips(long money, TableData tableData)
    {
        String currentBalanceString = playerBalanceTextView.getText().toString();
        double currentBalance = 0;

        if (!TextUtils.isEmpty(currentBalanceString))
        {
            try
            {
                currentBalance = FormattingUtil.getValueFromString(currentBalanceString);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }

        setPlayerBalance(money, tableData);

        String formattedMoney = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(money, tableData.getTableSummariesData().getBlind(), getContext());
        double moneyGained = FormattingUtil.getValueFromString(formattedMoney) - currentBalance;

        // While an earlier gain is still rising, its value is read back from the label and added,
        // so quick repeated buys show one running total.
        if (chipsAnimationInProgress)
        {
            moneyGained += FormattingUtil.getValueFromString(chipsGainedTextView.getText().toString());
        }

        // Zero or negative differences show nothing.
        if (moneyGained > 0)
        {
            chipsGainedTextView.setVisibility(View.VISIBLE);
            chipsGainedTextView.setAlpha(1.f);
            chipsGainedTextView.setText(getContext().getString(R.string.add_value, FormattingUtil.getFormattedValue(moneyGained)));

            // The label moves 150 px upward while fading from full to zero opacity; the set's
            // duration of 2500 ms is applied to both children.
            AnimationSet animationSet = new AnimationSet(true);
            Animation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -150);
            // Marks the animation as running for the accumulation above and hides the label when
            // it ends.
            translateAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    chipsAnimationInProgress = true;
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    chipsGainedTextView.setVisibility(View.GONE);
                    chipsAnimationInProgress = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setDuration(CHIPS_BOUGHT_ANIMATION_DURATION);

            chipsGainedTextView.startAnimation(animationSet);
        }
    }

    public ChipsView getChipsView()
    {
        return chipsView;
    }

    public void setChipsView(ChipsView chipsView)
    {
        this.chipsView = chipsView;
    }

    public ImageView getEmoticonImageView()
    {
        return emoticonImageView;
    }

    public void setHandStrengthLayout(View handStrengthLayout)
    {
        this.handStrengthLayout = handStrengthLayout;
    }

    public void setChips72TextView(PokerTextView chips72TextView)
    {
        this.chips72TextView = chips72TextView;
    }

    public void setDealerViewVisible()
    {
        dealerView.setVisibility(View.VISIBLE);
    }

    public int getPlayerId()
    {
        return playerId;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    private void showPlayerIcon()
    {
        playerIcon.setVisibility(View.VISIBLE);
        flagView.setVisibility(View.VISIBLE);
        playerAvatarBackground.setVisibility(View.VISIBLE);
    }

    private void setAvatar(String identifier, String url, int ageRate, int profitabilityRate, String flagIdentifier)
    {
        ImageUtil.setAvatarImage(identifier, url, playerIcon, ResourcesCompat.getDrawable(
            getContext().getResources(),
            R.drawable.avatar_default,
            getContext().getTheme()
        ));
        ImageUtil.setFlagImage(flagIdentifier, url, flagView);

        if (playerWon72RingImageView.getVisibility() != View.VISIBLE)
        {
            setProfitabilityImage(profitabilityRate);
        }

        setPlayerAge(ageRate);
    }

    /**
     * Shows the rays and ring and swaps the profitability frame for the default one; setAvatar
     * leaves the frame alone while the ring is visible. The rays turn 360 degrees around their
     * centre every 4000 ms without end. The ring scales to 1.1 and back, 700 ms per pass with 6
     * repeats, and its end listener cancels the rays and hides both images. Both animation objects
     * are created on first use and reused afterwards.
     */
    public void showWin72Animation()
    {
        playerWon72RaysImageView.setVisibility(View.VISIBLE);
        playerWon72RingImageView.setVisibility(View.VISIBLE);

        removeProfitabilityImage();

        if (playerWon72RaysAnimation == null)
        {
            playerWon72RaysAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        playerWon72RaysAnimation.setInterpolator(new LinearInterpolator());
        playerWon72RaysAnimation.setRepeatCount(Animation.INFINITE);
        playerWon72RaysAnimation.setDuration(4000);

        playerWon72RaysImageView.startAnimation(playerWon72RaysAnimation);

        if (playerWon72RingPulseAnimation == null)
        {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
            playerWon72RingPulseAnimation = ObjectAnimator.ofPropertyValuesHolder(playerWon72RingImageView, pvhX, pvhY);
        }

        playerWon72RingPulseAnimation.setDuration(PLAYER_WON_72_ANIMATION_DURATION);
        playerWon72RingPulseAnimation.setRepeatCount(PLAYER_WON_72_ANIMATION_REPEAT);
        playerWon72RingPulseAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        // The animator is reused, so the end listener of an earlier call is dropped first.
        playerWon72RingPulseAnimation.removeAllListeners();
        playerWon72RingPulseAnimation.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (playerWon72RaysAnimation != null)
                {
                    playerWon72RaysAnimation.cancel();
                }

                playerWon72RingImageView.setVisibility(View.GONE);
                playerWon72RaysImageView.setVisibility(View.GONE);
            }
        });
        playerWon72RingPulseAnimation.start();
    }

    /**
     * Shows winMessage in blue for a win or red for a loss. Timing: fade-in runs from 0 to 300 ms,
     * the slide runs from 200 to 1700 ms, and the fade-out runs from 800 to 1100 ms. A win rises
     * from +50 to -50 px; a loss slides 150 px sideways, to the right when inverse and to the left
     * otherwise. The chips72TextView must have been supplied through setChips72TextView first.
     */
    public void start72ChipsAnimation(boolean isWin, String winMessage)
    {
        Resources resources = getContext().getResources();
        Animation alphaIn = new AlphaAnimation(0, 1);
        alphaIn.setInterpolator(new AccelerateInterpolator());
        alphaIn.setDuration(300);

        Animation translateAnimation;

        if (isWin)
        {
            translateAnimation =
                new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 50, Animation.ABSOLUTE, -50);
        }
        else if (inverse)
        {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 150, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        }
        else
        {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -150, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        }

        translateAnimation.setStartOffset(200);
        translateAnimation.setDuration(PLAYER_72_CHIPS_ANIMATION);

        Animation alphaOut = new AlphaAnimation(1, 0);
        alphaOut.setInterpolator(new AccelerateInterpolator());
        alphaOut.setStartOffset(800);
        alphaOut.setDuration(300);

        // The set and its listener are built on every call, since the motion depends on the result
        // and the seat. The false argument lets each child keep its own interpolator.
        player72ChipsAnimation = new AnimationSet(false);
        player72ChipsAnimation.addAnimation(alphaIn);
        player72ChipsAnimation.addAnimation(translateAnimation);
        player72ChipsAnimation.addAnimation(alphaOut);

        // The text is made visible only when the set starts and is hidden again when it ends.
        player72ChipsAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                chips72TextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                chips72TextView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        chips72TextView.setText(winMessage);
        int textColor = isWin ? resources.getColor(R.color.blue) : resources.getColor(R.color.red);
        chips72TextView.setTextColor(textColor);
        chips72TextView.startAnimation(player72ChipsAnimation);
    }

    /**
     * Maps the rate values 8, 4, 2 and 1 to four avatar frames; any other value, including 0, gets
     * the plain default frame.
     */
    private void setProfitabilityImage(int profitabilityRate)
    {
        Resources resources = getContext().getResources();
        int profitabilityRes;

        switch (profitabilityRate)
        {
            case 8:
                profitabilityRes = R.drawable.avatar_frame_shark;
                break;
            case 4:
                profitabilityRes = R.drawable.avatar_frame_profitable;
                break;
            case 2:
                profitabilityRes = R.drawable.avatar_frame_neutral;
                break;
            case 1:
                profitabilityRes = R.drawable.avatar_frame_loosing;
                break;
            default:
                profitabilityRes = R.drawable.vertical_avatar_default;
                break;
        }

        playerAvatarBackground.setImageDrawable(resources.getDrawable(profitabilityRes));
    }

    /**
     * Only the values 1, 2 and 4 show an icon (4 maps to rank_3); other values leave the view as
     * it was, which after resetData is hidden.
     */
    private void setPlayerAge(int ageRate)
    {
        Resources resources = getContext().getResources();
        Drawable ageIcon;

        switch (ageRate)
        {
            case 1:
                ageIcon = resources.getDrawable(R.drawable.rank_1);
                playerAgeView.setVisibility(View.VISIBLE);
                playerAgeView.setImageDrawable(ageIcon);
                break;
            case 2:
                ageIcon = resources.getDrawable(R.drawable.rank_2);
                playerAgeView.setVisibility(View.VISIBLE);
                playerAgeView.setImageDrawable(ageIcon);
                break;
            case 4:
                ageIcon = resources.getDrawable(R.drawable.rank_3);
                playerAgeView.setVisibility(View.VISIBLE);
                playerAgeView.setImageDrawable(ageIcon);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the avatar, flag, frame and age icon, restores the default avatar, and removes any
     * tint. Cancelling a running ring animator also runs its end listener, which hides the ring
     * and rays.
     */
    private void resetPlayerIcon()
    {
        playerIcon.setVisibility(View.INVISIBLE);
        flagView.setVisibility(View.GONE);
        playerIcon.setImageDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme())
        );
        playerAvatarBackground.setVisibility(View.INVISIBLE);
        removeProfitabilityImage();
        playerAvatarBackground.setColorFilter(null);

        playerAgeView.setVisibility(View.GONE);

        if (playerWon72RaysAnimation != null)
        {
            playerWon72RaysAnimation.cancel();
        }

        if (playerWon72RingPulseAnimation != null)
        {
            playerWon72RingPulseAnimation.cancel();
        }

        if (player72ChipsAnimation != null)
        {
            player72ChipsAnimation.cancel();
        }
    }

    private void removeProfitabilityImage()
    {
        playerAvatarBackground.setImageDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_avatar_default, getContext().getTheme())
        );
    }

    /**
     * The icon shows only for non-empty text at a non-anonymous table, but the text is kept even
     * when hidden. The drawable comes from the stored noteColorId, so setNoteColorId should be
     * called first for the icon to use the new colour.
     */
    public void setNote(String text, boolean isTableAnonymous)
    {
        noteImageView.setVisibility(TextUtils.isEmpty(text) || isTableAnonymous ? View.GONE : View.VISIBLE);

        NoteColor noteColor = NoteColor.getNoteColorById(noteColorId);
        noteImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                getResources(),
                noteColor.getDrawableId(getContext()),
                getContext().getTheme()
            )
        );

        note = text;
    }

    public void setNoteColorId(int noteColorId)
    {
        this.noteColorId = noteColorId;
    }

    public String getNote()
    {
        return note;
    }

    public int getNoteColorId()
    {
        return noteColorId;
    }

    /**
     * Rebuilds the whole seat from one PlayerData. resetData runs first, so a null player leaves
     * an empty take-a-seat frame. playerId is stored before setPlayerBalance because the cap-game
     * lookup uses it, and showPlayerIcon runs before setAvatar fills the now visible views.
     */
    public void parsePlayerData(TableData tableData, PlayerData player, String serverHttp, String noteString, CardConfig config,
                                PlayerViewController.SpellCallback callback)
    {
        resetData();

        if (player == null)
        {
            return;
        }

        final CurrencyData currencyData = tableData.getCurrencyData();

        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        final int tableId = tableData.getTableInformation().getId();

        boolean isMe = tableData.isMe(player.getId());

        setVisibility(VISIBLE);
        playerId = player.getId();
        position = player.getRank();
        playerNameTextView.setText(player.getName());

        setPlayerBalance(player.getMoney(), tableData);
        setNote(noteString, tableData.getTableSummariesData().isAnonymous());
        showPlayerIcon();
        setAvatar(player.getAvatar(), serverHttp, player.getAgeRating(), player.getProfitabilityRating(), player.getCountry());
        // The third argument is true only in a tournament where the player has rebought at least
        // once; setStatus uses it to show the rebuy count. Example: another player in a tournament
        // with 2 rebuys shows the count, while the player's own seat or 0 rebuys hides it.
        setStatus(
            PlayerStatus.getByValue(player.getStatus()),
            player.isHasFold(),
            tableData.isAnyTournament() && player.getNbRebuy() > 0,
            isMe,
            player.getDisconnectionProtectionTimeUntilInMillis(),
            player.getName());

        if (player.isDealer())
        {
            dealerView.setVisibility(View.VISIBLE);
        }
        else
        {
            dealerView.setVisibility(View.INVISIBLE);
        }

        // Cards were already cleared by resetData; they are added back only for a player who has
        // not folded and has card data.
        parseCards(player, config, isMe);

        // A positive bet shows the chips view with both the formatted text and the raw number;
        // chipsView must have been set through setChipsView, as it is used here without a check.
        if (player.getMoneyBid() > 0)
        {
            chipsView.setVisibility(View.VISIBLE);

            String bid = currencyData.getUserFriendlyValueWitRespectToTournament(player.getMoneyBid(), tableData.getTableSummariesData().getBlind(), getContext());
            double rawValue = currencyData.getUserFriendlyValueAsNumber(player.getMoneyBid());

            chipsView.setBalance(bid, rawValue);
        }
        else
        {
            chipsView.setVisibility(View.INVISIBLE);
        }

        // With a bounty the avatar also becomes a tap target for the bounty listener.
        if (player.getBounty() > 0)
        {
            showBountyView(player.isCelebrity());
            bountyValueTextView.setText(currencyData.getUserFriendlyValue(player.getBounty()));

            if (playerIcon != null)
            {
                playerIcon.setOnClickListener(v -> onBountyClicked());
            }
        }
        else
        {
            hideBountyView();
        }

        proPlayerMark.setVisibility(player.isProPlayer() ? View.VISIBLE : View.GONE);
        updateRockStatus(player);
        updateStraddleStatus(player);
        updateCardReplacedCount(player);
        updateMutedIcon(player);

        playerRebuyView.setText(String.valueOf(player.getNbRebuy()));

        updatePlayerBankTime(player, isMe);

        // May override the bounty display just set: an active spell outside a no-spell zone
        // replaces the target icons with the spell icon, otherwise the bounty view is shown or
        // hidden again from the bounty value.
        shouldShowBountySpell(player.getPlayerSpells(), player);

        // Earned spells are shown only when there is no no-spell-zone data; resetData already hid
        // the view otherwise.
        if (player.getPlayerSpells() != null && player.getPlayerSpells().getNoSpellZoneData() == null)
        {
            showEarnedSpellView(player.getPlayerSpells().getEarnedSpells());
        }

        // The popup listener keeps the player, isMe and tableId from this call and checks for
        // spells again at tap time.
        playerEarnedSpellView.setOnClickListener(v -> {
            if (player.getPlayerSpells() != null)
            {
                callback.openActivationSpellPopup(playerEarnedSpellView, player, isMe, tableId);
            }
        });

        handleSeatChangeVisibility(isMe, tableData.getSpellSeatChangeExpirationTime());

        // tableId is fixed at this call, but playerId is read from the field when the icon is
        // tapped.
        rotateSeatsIcon.setOnClickListener(
            v -> onPlayerSeatChangedClicked(tableId, playerId)
        );
    }

    /**
     * The pulsing icon is shown only on other players' seats while the expiration time is still in
     * the future; the single & evaluates both operands but gives the same result as && for
     * booleans. Example: an expiration 30000 ms ahead on another seat pulses; on the own seat or
     * after it passes the icon is hidden.
     */
    public void handleSeatChangeVisibility(boolean isMe, long expirationTime)
    {
        boolean shouldAnimateSeatChange = !isMe & expirationTime > System.currentTimeMillis();
        if (shouldAnimateSeatChange)
        {
            Animation pulsingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_seats_pulsing_animation);
            rotateSeatsIcon.setVisibility(View.VISIBLE);
            rotateSeatsIcon.startAnimation(pulsingAnimation);
        }
        else {
            resetRotateSeats();
        }
    }

    private void resetRotateSeats()
    {
        rotateSeatsIcon.clearAnimation();
        rotateSeatsIcon.setVisibility(View.GONE);
    }

    /**
     * Chooses between the spell icon and the bounty target for this seat.
     */
    private void shouldShowBountySpell(PlayerBountySpells playerSpells, PlayerData playerData)
    {
        if (playerSpells != null && playerSpells.getBountySpell() != null && playerSpells.getBountySpell().hasSpell()
            && playerSpells.getNoSpellZoneData() == null)
        {
            resetBountyView();

            boolean isPending = playerSpells.getBountySpell().isHiddenSpell();
            // A hidden spell shows the generic indicator; a revealed one shows its variant's icon.
            playerBountySpell.setBackgroundResource(isPending ? R.drawable.spell_indicator : playerSpells.getBountySpell().getSpellVariant().getIcon());

            playerBountySpell.setVisibility(View.VISIBLE);
        }
        else if (playerData.getBounty() > 0)
        {
            showBountyView(playerData.isCelebrity());
        }
        else
        {
            hideBountyView();
        }
    }

    /**
     * The bank runs out at start plus balance, and the countdown starts only while that lies
     * ahead. Example: started at T with a 20000 ms balance and now at T+5000, the timer starts
     * with a 20000 ms bank and 15000 ms left.
     */
    private void updatePlayerBankTime(PlayerData player, boolean isMe)
    {
        long timeBankStarted = player.getTimeBankStarted();
        long bankEndTime = player.getTimeBankBalanceMillis() + timeBankStarted;
        long millisBeforeTimerEnds = bankEndTime - System.currentTimeMillis();
        boolean shouldStartTimer = timeBankStarted > 0 && millisBeforeTimerEnds > 0;

        if (shouldStartTimer)
        {
            startPlayerBankTimeTimer(player.getTimeBankBalanceMillis(), millisBeforeTimerEnds, isMe);
        }
        else
        {
            // An unstarted or expired bank is zeroed on the PlayerData object itself, so later
            // calls with the same object see no bank time.
            player.setTimeBankStarted(0);
            player.setTimeBalanceMillis(0);
        }
    }

    public void updateMutedIcon(PlayerData player)
    {
        mutedPlayerIcon.setVisibility(player.isMuted() ? VISIBLE : GONE);
    }

    /**
     * Adds cards without clearing first, and only for a player who has not folded and has card
     * data.
     */
    public void parseCards(PlayerData player, CardConfig cardConfig, boolean isMe)
    {
        if (!player.isHasFold() && player.getCardDatas() != null)
        {
            addCards(player.getCardDatas(), cardConfig, isMe);
        }
    }

    /**
     * Clears the seat's cards and re-adds them only for the own seat, passing isTopCard where the
     * other overload passes isMe.
     */
    public void parseCards(PlayerData player, CardConfig cardConfig, boolean isMe, boolean isTopCard)
    {
        resetCards();

        if (isMe && player.getCardDatas() != null)
        {
            addCards(player.getCardDatas(), cardConfig, isTopCard);
        }
    }

    /**
     * Turns the seat into a non-clickable sample showing a placeholder name and two random cards;
     * cardsController must already be set.
     */
    public void showHoldemPreview()
    {
        resetData();
        setClickable(false);

        playerNameTextView.setText(getContext().getString(R.string.player_name));
        CardConfig cardConfig = new CardConfig();
        List<CardData> cardDatas = new ArrayList<>();
        cardDatas.add(generateRandomCard());
        cardDatas.add(generateRandomCard());
        addCards(cardDatas, cardConfig, true);
    }

    private CardData generateRandomCard()
    {
        // The first value is drawn from 2 to 14 and the second from 0 to 3; the draws are
        // independent, so both preview cards can be equal.
        return new CardData(random.nextInt(13) + 2, random.nextInt(4));
    }

    /**
     * Shows the replaced-cards badge only for a non-null, non-empty list.
     */
    public void updateCardReplacedCount(PlayerData player)
    {
        if (player.getReplacedCards() != null && !player.getReplacedCards().isEmpty())
        {
            AndroidUtil.showView(cardsReplacedLayout);

            cardsReplacedLayout.setCardsReplaced(player.getReplacedCards());
        }
        else
        {
            AndroidUtil.hideView(cardsReplacedLayout);
        }
    }

    /**
     * Shows the name with an empty balance and the seating label; reached from setStatus for the
     * CASHIER status.
     */
    private void onPlayerIsSeating(String nickName)
    {
        playerNameTextView.setText(nickName);
        playerBalanceTextView.setVisibility(VISIBLE);
        playerBalanceTextView.setText("");
        playerText.setText(R.string.seating);
        playerText.setVisibility(View.VISIBLE);
    }

    /**
     * Both adding and revealing pass the same "card_player_type" key to the controller.
     */
    private void addCards(List<CardData> cardDatas, CardConfig cardConfig, boolean isMe)
    {
        cardsController.addCards(getContext(), cardDatas, "card_player_type", cardConfig, isMe);
    }

    private void resetCards()
    {
        cardsController.resetCards();
    }

    /**
     * Resets the status text, decides the rebuy count visibility, then sets the frame for the
     * status. Disconnection protection is applied next, and the fold frame is applied last so it
     * wins. Example: a disconnected player who has folded ends with the fold frame.
     */
    private void setStatus(PlayerStatus status, boolean hasFold, boolean isAnyTournament, boolean isMe, long disconnectionProtectionEndTime, String playerName)
    {
        playerText.setText("");
        playerText.setVisibility(GONE);
        playerText.setTextColor(Color.WHITE);

        playerRebuyView.setVisibility((isAnyTournament && !isMe) ? VISIBLE : GONE);

        switch (status)
        {
            case DISCONNECTED:
                playerBackground.setImageDrawable(getPlayerDisconnectedDrawable());
                break;
            case SIT_OUT:
                playerBackground.setImageDrawable(getFoldDrawable());
                playerText.setText(getContext().getString(R.string.sit_out_2_rows).toUpperCase());
                playerText.setVisibility(View.VISIBLE);
                playerBalanceTextView.setVisibility(GONE);
                break;
            case CASHIER:
                onPlayerIsSeating(playerName);
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                break;
            case LEAVE_SEAT:
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                playerBalanceTextView.setVisibility(GONE);
                playerText.setText(R.string.leaving);
                playerText.setVisibility(VISIBLE);
                break;
            default:
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                break;
        }

        handleDisconnectionProtection(disconnectionProtectionEndTime);
        if (hasFold)
        {
            setFoldBackground();
        }
    }

    /**
     * True only while the end time lies in the future.
     */
    private boolean shouldShowDisconnectionProtection(long disconnectionProtectionEndTime)
    {
        return disconnectionProtectionEndTime > 0 && disconnectionProtectionEndTime > System.currentTimeMillis();
    }

    public void setFoldBackground()
    {
        playerBackground.setImageDrawable(getFoldDrawable());
    }

    /**
     * Shows the protection view and badge and starts the view with the end time; otherwise hides
     * and resets both.
     */
    public void handleDisconnectionProtection(long disconnectionProtectionEndTime)
    {
        if (shouldShowDisconnectionProtection(disconnectionProtectionEndTime))
        {
            disconnectionProtection.setVisibility(VISIBLE);
            disconnectionProtectionBadge.setVisibility(VISIBLE);
            disconnectionProtection.show(disconnectionProtectionEndTime);
        }
        else
        {
            hideDisconnectionProtection();
        }
    }

    private void hideDisconnectionProtection()
    {
        disconnectionProtection.setVisibility(GONE);
        disconnectionProtectionBadge.setVisibility(GONE);
        disconnectionProtection.resetData();
    }

    /**
     * The running timer is stopped first, so only one countdown runs. On the player's turn, the
     * waiting ring and active frame appear, and the countdown uses the turn start time when no
     * time bank has started or the remaining bank time otherwise. Off turn, the bank fields are
     * zeroed on the PlayerData object, the status frame is restored and the timer and drawable are
     * stopped.
     */
    public void playerTurn(boolean isTurn, PlayerData player, boolean hideAnimation, boolean isAnyTournament, boolean isMe, GameSpeed gameSpeed)
    {
        PlayerStatus status = PlayerStatus.getByValue(player.getStatus());
        boolean hasFold = player.isHasFold();
        long playerTurnStarted = player.getPlayerTurnStarted();

        stopUpdatePlayerTimer();

        if (isTurn)
        {
            playerWaitingAnimationImageView.setVisibility(View.VISIBLE);
            startActivePlayerAnimation();

            if (player.getTimeBankStarted() == 0)
            {
                startUpdatePlayerTimer(gameSpeed, playerTurnStarted, isMe);
            }
            else
            {
                updatePlayerBankTime(player, isMe);
            }
        }
        else
        {
            player.setTimeBankStarted(0);
            player.setTimeBalanceMillis(0);
            playerWaitingAnimationImageView.setVisibility(View.GONE);
            stopActivePlayerAnimation();
            setStatus(status, hasFold, isAnyTournament, isMe, player.getDisconnectionProtectionTimeUntilInMillis(), player.getName());
            updatePlayerTimeUIController.stop();
            stopPlayerWaitingAnimation();
        }

        // Hides the waiting image even on the player's turn; the timer itself keeps running.
        if (hideAnimation)
        {
            playerWaitingAnimationImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the current waiting drawable only while it runs.
     */
    private void stopPlayerWaitingAnimation()
    {
        if (playerWaitingAnimationDrawable != null && playerWaitingAnimationDrawable.isRunning())
        {
            playerWaitingAnimationDrawable.stop();
        }
    }

    /**
     * Clears per-hand state for a new hand: dealer chip, bet chips, waiting ring and status frame.
     * It then hides the status text again and refreshes the balance.
     */
    public void handStart(PlayerData player, TableData tableData)
    {
        cardsController.onHandStart();
        dealerView.setVisibility(View.INVISIBLE);
        chipsView.setBalance("0", 0);
        chipsView.setVisibility(View.INVISIBLE);
        playerWaitingAnimationImageView.setVisibility(View.GONE);
        stopPlayerWaitingAnimation();
        setStatus(
            PlayerStatus.getByValue(player.getStatus()),
            player.isHasFold(),
            tableData.isAnyTournament() && player.getNbRebuy() > 0,
            tableData.isMe(player.getId()),
            player.getDisconnectionProtectionTimeUntilInMillis(),
            player.getName());
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(Color.WHITE);
        setPlayerBalance(player.getMoney(), tableData);
    }

    /**
     * Shows the pot on this seat's chips view with formatted and raw values; a pot of 0 or less
     * hides the view.
     */
    public void setPot(long pot, TableData tableData)
    {
        CurrencyData currencyData = tableData.getCurrencyData();
        double potValue = pot;
        String potString = currencyData.getUserFriendlyValueWitRespectToTournament(potValue, tableData.getTableSummariesData().getBlind(), getContext());
        double rawValue = currencyData.getUserFriendlyValueAsNumber(potValue);
        chipsView.setBalance(potString, rawValue);

        if (pot > 0)
        {
            chipsView.setVisibility(View.VISIBLE);
        }
        else
        {
            chipsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On the timed turn, the balance is hidden and whole seconds are shown through integer
     * division. Example: 14999 ms shows 14.
     */
    public void updatePlayerTime(boolean isMyTurn, long timeRemaining)
    {
        if (isMyTurn)
        {
            playerBalanceTextView.setVisibility(View.GONE);
            playerText.setVisibility(View.VISIBLE);
            playerText.setText(String.valueOf(timeRemaining / 1000));
        }
        else
        {
            playerBalanceTextView.setVisibility(View.VISIBLE);
            playerText.setVisibility(View.GONE);
        }
    }

    /**
     * Stops and hides the waiting ring without touching the timer controller.
     */
    public void hideProgressBar()
    {
        stopPlayerWaitingAnimation();
        playerWaitingAnimationImageView.setVisibility(View.GONE);
    }

    /**
     * Each message replaces the bubble text and hides itself after 5000 ms unless bubbles are
     * force-hidden.
     */
    public void setChatMessage(String msg)
    {
        if (forceHideBubble)
        {
            return;
        }

        chat.setText(msg);
        chat.setVisibility(VISIBLE);

        // A hide pending for an earlier message is dropped, so each message gets its own 5000 ms.
        chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
        chatBubbleHandler.postDelayed(chatBubbleHideRunnable, 5000);
    }

    /**
     * Only lifts the block; no earlier message is shown again.
     */
    public void allowChatBubbles()
    {
        forceHideBubble = false;
    }

    /**
     * Sets the block, drops any delayed hide, and runs the hide at the front of the main queue so
     * the bubble clears on the next loop pass.
     */
    public void forceHideChatBubble()
    {
        forceHideBubble = true;

        chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
        chatBubbleHandler.postAtFrontOfQueue(chatBubbleHideRunnable);
    }

    /**
     * Each frame getter resolves its drawable with the current theme on every call.
     */
    private Drawable getTakeSeatDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_take_a_seat, getContext().getTheme());
    }

    private Drawable getSeatOutDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_sitout, getContext().getTheme());
    }

    private Drawable getFoldDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_fold, getContext().getTheme());
    }

    private Drawable getPlayerActiveDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_default, getContext().getTheme());
    }

    private Drawable getPlayerDisconnectedDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_disconnected, getContext().getTheme());
    }

    private Drawable getPlayerDefaultDrawable()
    {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_default, getContext().getTheme());
    }

    /**
     * Depends on inverse having been read in obtainAttributes before inflation.
     */
    private int getPlayerViewLayout()
    {
        return inverse ? R.layout.player_layout_right : R.layout.player_layout_left;
    }

    /**
     * Tells the cards controller, switches to the fold frame and shows the fold label for
     * actionPlayerId.
     */
    public void onFold(int actionPlayerId)
    {
        cardsController.onPlayerFold();
        setFoldBackground();
        setLastPlayerAction(getContext().getString(R.string.fold), actionPlayerId);
    }

    public void setLastPlayerAction(String action, int actionPlayerId)
    {
        setLastPlayerAction(action, regularTextColor, actionPlayerId);
    }

    public void setStraddleAction(int actionPlayerId)
    {
        straddleView.setVisibility(View.VISIBLE);
        setLastPlayerAction(getContext().getString(R.string.straddle), highlightedTextColor, actionPlayerId);
    }

    /**
     * Skipped when actionPlayerId equals this seat's player id. Otherwise any pending hide is
     * removed before the new label shows for 3000 ms. Example: two actions 1000 ms apart keep the
     * label up until 3000 ms after the second.
     */
    private void setLastPlayerAction(String action, int textColor, int actionPlayerId)
    {
        if (!shouldShowActionForPlayer(actionPlayerId))
        {
            return;
        }

        playerActionHandler.removeCallbacksAndMessages(null);
        playerActionTextView.setText(action);
        playerActionTextView.setTextColor(textColor);

        AndroidUtil.showView(playerActionLayout);
        playerActionHandler.postDelayed(playerActionRunnable, LAST_PLAYER_ACTION_DURATION);
    }

    /**
     * Returns false only when the acting id matches this seat's stored player id.
     */
    private boolean shouldShowActionForPlayer(int actionPlayerId)
    {
        return !isMe(actionPlayerId);
    }

    /**
     * Adds the given cards without clearing the current ones.
     */
    public void onCardHidden(List<CardData> cardDatas, CardConfig cardConfig, boolean isMe)
    {
        addCards(cardDatas, cardConfig, isMe);
    }

    /**
     * Hides the rebuy count before the controller reveals the cards.
     */
    public void onRevealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isMe)
    {
        playerRebuyView.setVisibility(View.GONE);

        cardsController.revealCards(revealCardData.getCardDataList(), "card_player_type", cardConfig, isMe);
    }

    public void onCardDiscard()
    {
        cardsController.onDiscardCards();
    }

    public void updateRockStatus(PlayerData player)
    {
        rockView.setVisibility(player.isRock() ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancels the pending label hide, hides the label now and makes the straddle marker invisible.
     */
    public void hideStraddle()
    {
        playerActionHandler.removeCallbacksAndMessages(null);
        AndroidUtil.hideView(playerActionLayout);
        straddleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only while the marker is not already visible; the posted flag is then cleared on the
     * PlayerData object, so each posted straddle is read once. Example: hidden marker and flag
     * true gives a visible marker and flag false, and later calls skip until hideStraddle.
     */
    public void updateStraddleStatus(PlayerData player)
    {
        if (straddleView.getVisibility() != View.VISIBLE)
        {
            straddleView.setVisibility(player.isPostedStraddle() ? View.VISIBLE : View.INVISIBLE);
            player.setPostedStraddle(false);
        }
    }

    /**
     * Requires setHandStrengthLayout first; the text view inside the layout is looked up on each
     * call.
     */
    public void displayHandStrength(String handStrength)
    {
        if (handStrengthLayout != null)
        {
            AndroidUtil.showView(handStrengthLayout);
            PokerTextView handStrengthText = handStrengthLayout.findViewById(R.id.informationTextView);
            handStrengthText.setText(handStrength);
        }
    }

    public void hideHandStrength()
    {
        if (handStrengthLayout != null)
        {
            AndroidUtil.hideView(handStrengthLayout);
        }
    }

    public void setEmoticonVisible(boolean visible)
    {
        emoticonImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData)
    {
        playerCallTimeView.callTimeStatusChanged(playerCallTimeData);
    }

    public void stopUpdatePlayerTimer()
    {
        updatePlayerTimeUIController.stop();
    }

    /**
     * Starts the bank countdown, hides disconnection protection, and starts the waiting drawable
     * with the time the controller reports as left.
     */
    public void startPlayerBankTimeTimer(long bankTime, long millisBeforeTimerEnds, boolean isMe)
    {
        updatePlayerTimeUIController.start(bankTime, millisBeforeTimerEnds, isMe);
        hideDisconnectionProtection();

        updatePlayerAnimation(updatePlayerTimeUIController.getTimeLeft());
    }

    /**
     * Starts the regular turn countdown from the turn start time and speed, then starts the
     * waiting drawable with the controller's time left.
     */
    public void startUpdatePlayerTimer(GameSpeed gameSpeed, long playerTurnStarted, boolean isMe)
    {
        updatePlayerTimeUIController.start(gameSpeed, playerTurnStarted, isMe);
        updatePlayerAnimation(updatePlayerTimeUIController.getTimeLeft());
    }

    /**
     * The old drawable is always stopped; a new one is created and started only when more than
     * 1000 ms remain. Example: 800 ms left stops the ring without starting another.
     */
    private void updatePlayerAnimation(long timeLeft)
    {
        stopPlayerWaitingAnimation();
        if (timeLeft > 1000)
        {
            // The view's Resources object is cast to ThemeManager before being handed to the
            // drawable.
            playerWaitingAnimationDrawable = new PlayerWaitingAnimationDrawable((ThemeManager) getContext().getResources(), timeLeft);
            playerWaitingAnimationImageView.setImageDrawable(playerWaitingAnimationDrawable);
            playerWaitingAnimationDrawable.start();
        }
    }

    /**
     * Called by the time controller on each tick and forwarded to updatePlayerTime.
     */
    @Override
    public void onUpdateTimeTick(long timeRemaining, boolean isMyTurn)
    {
        updatePlayerTime(isMyTurn, timeRemaining);
    }

    /**
     * Celebrity bounties get their own text colour, target icon and pulsing overlay; normal
     * bounties hide the overlay and stop any pulse. Either way the bounty area is shown.
     */
    private void showBountyView(boolean isCelebrity)
    {
        targetIconImageView.setVisibility(VISIBLE);

        if (isCelebrity)
        {
            bountyValueTextView.setTextColor(getResources().getColor(R.color.celebrity_bounty_text));
            targetIconImageView.setImageResource(R.drawable.target_celebrity);
            targetIconOverlay.setVisibility(VISIBLE);
            // A pulse pending from an earlier showing is dropped, so only one pulse loop runs.
            celebrityAnimationHandler.removeCallbacksAndMessages(null);
            startPulseCelebrityAnimation();
        }
        else
        {
            bountyValueTextView.setTextColor(getResources().getColor(R.color.normal_bounty_text_color));
            targetIconImageView.setImageResource(R.drawable.target);
            targetIconOverlay.setVisibility(GONE);
            targetIconOverlay.clearAnimation();
            celebrityAnimationHandler.removeCallbacksAndMessages(null);
        }

        AndroidUtil.showView(playerBountyLayout);
    }

    private void resetBountyView()
    {
        targetIconImageView.setVisibility(GONE);
        targetIconOverlay.setVisibility(GONE);
        targetIconOverlay.clearAnimation();
        // Cleared after clearAnimation, whose end callback schedules the next pulse step.
        celebrityAnimationHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the target icons and pulse, then hides the whole bounty area.
     */
    private void hideBountyView()
    {
        resetBountyView();
        AndroidUtil.hideView(playerBountyLayout);
    }

    /**
     * Fades the overlay in over 500 ms and keeps it opaque through fillAfter. When it ends, the
     * reverse fade is posted 500 ms later, and that fade posts this method again, so the loop runs
     * until the handler is cleared.
     */
    private void startPulseCelebrityAnimation()
    {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(celebrityAnimationDuration);
        fadeInAnimation.setFillAfter(true);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                celebrityAnimationHandler.postDelayed(PlayerView.this::startReversePulseCelebrityAnimation, celebrityAnimationDuration);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        targetIconOverlay.startAnimation(fadeInAnimation);
    }

    /**
     * Mirror of the fade-in: fades the overlay out over 500 ms, stays transparent, then posts the
     * next fade-in after 500 ms.
     */
    private void startReversePulseCelebrityAnimation()
    {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnimation.setDuration(celebrityAnimationDuration);
        fadeInAnimation.setFillAfter(true);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                celebrityAnimationHandler.postDelayed(PlayerView.this::startPulseCelebrityAnimation, celebrityAnimationDuration);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        targetIconOverlay.startAnimation(fadeInAnimation);
    }

    /**
     * Fills the spell view with the earned spells before making it visible.
     */
    private void showEarnedSpellView(List<PlayerSpell> spells)
    {
        playerEarnedSpellView.show(spells);
        playerEarnedSpellView.setVisibility(VISIBLE);
    }

    /**
     * Implemented by the table screen to receive bounty taps and seat-change taps with the table
     * and player ids.
     */
    public interface PlayerBountyClickListener
    {
        void onBountyClicked();
        void onPlayerSeatChangeClicked(int tableId, int playerId);
    }
}
