/*
 * Drives the skin customization screen with six RecyclerViews, one per category: card front, card
 * back, table, table background, player card size and table card size. Each category has its own
 * adapter and binder. A tap on an unselected item sends a local customize-skin request, saves the
 * choice through resources, then rebuilds that adapter's list so only the tapped item is marked
 * selected. initView finds the views and attaches the adapters with the layout manager the
 * subclass supplies. The owner then fills the lists through the update methods and sets the chip
 * slider toggle through updateAnimatedSlider, which needs initView to have run first.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.ChipSliderMode;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses supply only the layout manager. The Object data type goes unused, because updateData
 * ignores it.
 */
public abstract class CustomizeSkinSelectionController extends StockViewController<Object> {

    /**
     * Row holding the animated chip slider toggle, visible only for ChipSliderMode.ASK. Null until
     * initView runs.
     */
    private LinearLayout animatedSliderContainer;
    private PokerSwitch animatedSliderSwitch;

    public CustomizeSkinSelectionController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    /**
     * The binders must stay declared above the adapter fields below: instance initializers run in
     * textual order, so an adapter declared earlier would receive a null binder. The cast assumes
     * every holder comes from SelectionItemHolderFactory.
     */
    private final RecyclerViewBinder<CustomizeSkinSelectionItem> cardBackViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindCardBackItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    /**
     * Shows the skin image and its selection frame, then installs a click handler. That handler
     * sends the CARD_BACK request with the item's name, saves its skin id as the card back, and
     * marks it as the only selected item in the card back list.
     */
    private void onBindCardBackItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, true);

        holder.selectionItemImage.setOnClickListener(view -> {
            // Tapping the current choice returns early, so it is neither resent nor saved again.
            if (item.isSelected()) {
                return;
            }

            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.CARD_BACK, item.getNonNullName()));
            resources.saveCardBackId(item.getSkinId());

            deselectAllButThis(cardBackAdapter, item);
        });
    }

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> cardFrontViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindCardFrontItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));


    /**
     * Same flow as the card back, but with the CARD_FRONT category and saveCardFront.
     */
    private void onBindCardFrontItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, true);

        holder.selectionItemImage.setOnClickListener(view -> {
            if (item.isSelected()) {
                return;
            }
            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.CARD_FRONT, item.getNonNullName()));
            resources.saveCardFront(item.getSkinId());
            deselectAllButThis(cardFrontAdapter, item);
        });
    }

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindTableItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));


    /**
     * Like the card items, except isCardSkin is false, so the image is always set as a drawable
     * whatever the API level.
     */
    private void onBindTableItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, false);

        holder.selectionItemImage.setOnClickListener(view -> {
            if (item.isSelected()) {
                return;
            }
            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE, item.getNonNullName()));
            resources.saveTable(item.getSkinId());
            deselectAllButThis(tableAdapter, item);
        });
    }

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableBackgroundViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindTableBackgroundItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));


    /**
     * Table background works like the table: a drawable image, a TABLE_BACKGROUND request, and the
     * choice saved by skin id.
     */
    private void onBindTableBackgroundItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, false);

        holder.selectionItemImage.setOnClickListener(view -> {
            if (item.isSelected()) {
                return;
            }
            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE_BACKGROUND, item.getNonNullName()));
            resources.saveTableBackground(item.getSkinId());
            deselectAllButThis(tableBackgroundAdapter, item);
        });
    }

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> playerCardSizeViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindPlayerCardSizeItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));


    /**
     * Size options have no picture. The image is cleared with resource 0, and the label is a
     * string resource looked up by the item's name. The name itself, not a skin id, is what gets
     * saved.
     */
    private void onBindPlayerCardSizeItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setItemBackground(holder.selectionItemImage, item);
        holder.selectionItemImage.setImageResource(0);
        AndroidUtil.showView(holder.nameTextView);
        holder.nameTextView.setText(resources.getStringIdByName(item.getNonNullName()));

        holder.selectionItemImage.setOnClickListener(view -> {
            if (item.isSelected()) {
                return;
            }
            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.PLAYER_CARD_SIZE, item.getNonNullName()));
            resources.savePlayerCardSize(item.getNonNullName());
            deselectAllButThis(playerCardSizeAdapter, item);
        });
    }

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableCardSizeViewBinder =
            new RecyclerViewBinder<>((holder, item, position) -> onBindTableCardSizeItem(
                            (SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));


    /**
     * Same as the player card size, but for the TABLE_CARD_SIZE category and saveTableCardSize.
     */
    private void onBindTableCardSizeItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setItemBackground(holder.selectionItemImage, item);
        holder.selectionItemImage.setImageResource(0);
        AndroidUtil.showView(holder.nameTextView);
        holder.nameTextView.setText(resources.getStringIdByName(item.getNonNullName()));

        holder.selectionItemImage.setOnClickListener(view -> {
            if (item.isSelected()) {
                return;
            }
            uiMessageSender.sendLocalMessage(
                    LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE_CARD_SIZE, item.getNonNullName()));
            resources.saveTableCardSize(item.getNonNullName());
            deselectAllButThis(tableCardSizeAdapter, item);
        });
    }

    /**
     * Runs on every bind, so when deselectAllButThis rebuilds a list, the frames follow the new
     * selected flags.
     */
    private void setItemBackground(ImageView imageView, CustomizeSkinSelectionItem item) {
        int backgroundId = item.isSelected() ? R.drawable.selection_item_selected_background : R.drawable.selection_item_not_selected_background;
        imageView.setBackground(resources.getDrawable(backgroundId));
    }

    /**
     * isCardSkin picks the resource-id path below only for card front and back skins.
     */
    private void setImageAndBackground(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item, boolean isCardSkin) {
        setItemBackground(holder.selectionItemImage, item);

        // On API 23 and below, card skins are set by resource id instead of as a drawable
        if (isCardSkin && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            holder.selectionItemImage.setImageResource(resources.getDrawableId(item.getNonNullName()));
        } else {
            // Newer platforms, and every non-card skin, load the drawable by the item's name.
            holder.selectionItemImage.setImageDrawable(resources.getDrawable(item.getNonNullName()));
        }
    }

    /**
     * One holder factory is shared by all six adapters; the adapters differ only in their binder.
     */
    ItemHolderFactory selectionItemHolderFactory = new SelectionItemHolderFactory();
    RecyclerAdapter<CustomizeSkinSelectionItem> cardFrontAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, cardFrontViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> cardBackAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, cardBackViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableBackgroundAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableBackgroundViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> playerCardSizeAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, playerCardSizeViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableCardSizeAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableCardSizeViewBinder);

    /**
     * Replaces the adapter's list with copies of its current items, flagged selected only where
     * the id matches the tapped item. For example, with A selected in [A, B, C], a tap on C gives
     * [A off, B off, C on]. Objects.equals keeps the id comparison from throwing on null ids.
     */
    void deselectAllButThis(RecyclerAdapter<CustomizeSkinSelectionItem> adapter, CustomizeSkinSelectionItem item) {

        adapter.updateList(() -> {
            ArrayList<CustomizeSkinSelectionItem> newList = new ArrayList<>();

            for (CustomizeSkinSelectionItem skinSelectionItem : adapter.getPrimaryItems()) {
                boolean isSelectedItem = Objects.equals(item.getId(), skinSelectionItem.getId());
                newList.add(CustomizeSkinSelectionItem.copy(skinSelectionItem, isSelectedItem));
            }
            return newList;
        });
    }

    /**
     * Left empty: this screen receives its data through the update*List methods and
     * updateAnimatedSlider instead.
     */
    @Override
    public void updateData(Object data) {
    }

    /**
     * Must run before updateAnimatedSlider, which uses the slider views found here. The fragment
     * calls it right after constructing the controller.
     */
    @Override
    public void initView() {
        animatedSliderContainer = rootView.findViewById(R.id.selection_animated_slider_container);
        animatedSliderSwitch = rootView.findViewById(R.id.selection_animated_slider);

        RecyclerView cardFrontRecycler = rootView.findViewById(R.id.selection_card_front_recycler_view);
        RecyclerView cardBackRecycler = rootView.findViewById(R.id.selection_card_back_recycler_view);
        RecyclerView tableRecycler = rootView.findViewById(R.id.selection_table_recycler_view);
        RecyclerView tableBackgroundRecycler = rootView.findViewById(R.id.selection_table_background_recycler_view);
        RecyclerView playerCardSizeRecycler = rootView.findViewById(R.id.selection_player_card_size_recycler_view);
        RecyclerView tableCardSizeRecycler = rootView.findViewById(R.id.selection_table_card_size_recycler_view);

        setupRecyclerView(cardFrontRecycler, cardFrontAdapter, context);
        setupRecyclerView(cardBackRecycler, cardBackAdapter, context);
        setupRecyclerView(tableRecycler, tableAdapter, context);
        setupRecyclerView(tableBackgroundRecycler, tableBackgroundAdapter, context);
        setupRecyclerView(playerCardSizeRecycler, playerCardSizeAdapter, context);
        setupRecyclerView(tableCardSizeRecycler, tableCardSizeAdapter, context);
    }

    /**
     * getLayoutManager is called once per recycler, so each RecyclerView gets its own layout
     * manager instance.
     */
    void setupRecyclerView(RecyclerView recyclerView,
                           RecyclerAdapter<CustomizeSkinSelectionItem> adapter,
                           Context context) {
        recyclerView.setLayoutManager(getLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each update*List method replaces a category's items wholesale, and the selected flags
     * already in the given items decide which one is highlighted.
     */
    public void updateCardFrontList(List<CustomizeSkinSelectionItem> items) {
        cardFrontAdapter.updateList(items);
    }

    public void updateCardBackList(List<CustomizeSkinSelectionItem> items) {
        cardBackAdapter.updateList(items);
    }

    public void updateTableList(List<CustomizeSkinSelectionItem> items) {
        tableAdapter.updateList(items);
    }

    public void updateTableBackgroundList(List<CustomizeSkinSelectionItem> items) {
        tableBackgroundAdapter.updateList(items);
    }

    public void updatePlayerCardSizeList(List<CustomizeSkinSelectionItem> items) {
        playerCardSizeAdapter.updateList(items);
    }

    public void updateTableCardSizeList(List<CustomizeSkinSelectionItem> items) {
        tableCardSizeAdapter.updateList(items);
    }

    /**
     * Only ASK mode shows the toggle. Its state is read from tableSettingsPreferenceStorage, and
     * every change is written back there. Any other mode hides the row with GONE, so it takes no
     * space.
     */
    public void updateAnimatedSlider(ChipSliderMode mode) {
        if (mode == ChipSliderMode.ASK) {
            animatedSliderContainer.setVisibility(View.VISIBLE);
            animatedSliderSwitch.setChecked(tableSettingsPreferenceStorage.isChipSliderEnabled());
            // The switch is set from storage before this listener is attached, so the write-back
            // is meant for user changes after the state is restored.
            animatedSliderSwitch.setOnChangeListener((v, checked) -> tableSettingsPreferenceStorage.putChipSliderEnabled(checked));
        } else {
            animatedSliderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called once for each RecyclerView from setupRecyclerView; the shown subclasses return a new
     * GridLayoutManager each time.
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager(Context context);
}
