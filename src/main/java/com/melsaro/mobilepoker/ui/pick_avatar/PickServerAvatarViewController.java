/*
 * Base controller for a scrollable list of server avatars, where subclasses choose the layout
 * manager. The activity passes the server address through init, initView attaches the shared
 * adapter to the avatars RecyclerView, and updateData replaces the adapter's list. Binding an item
 * loads its image by name from that address, and tapping the item uploads the bitmap it currently
 * shows as the new avatar.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public abstract class PickServerAvatarViewController extends StockViewController<List<AvatarImageUIData>> {

    /**
     * Created once per controller, so updateData can fill it even before initView attaches it to
     * the view.
     */
    private final RecyclerAdapter<AvatarImageUIData> avatarsAdapter =
            new RecyclerAdapter<>(new AvatarItemHolderFactory(),
                    new RecyclerViewBinder<>((holder, data, position) -> onBindItem((AvatarItemHolderFactory.ItemViewHolder) holder, data)));

    private String avatarServerUrl;

    public PickServerAvatarViewController(StockActivity currentActivity) {
        super(currentActivity);
    }

    private void onBindItem(AvatarItemHolderFactory.ItemViewHolder holder, AvatarImageUIData avatar) {
        // avatarServerUrl stays null until init runs, so init must come before items are bound.
        ImageUtil.setAvatarImage(avatar.getName(), avatarServerUrl, holder.selectionItemImage);
        holder.selectionItemImage.setOnClickListener(v -> {
            // The upload sends whatever bitmap the image view currently holds, not a newly
            // downloaded copy.
            Bitmap image = ((BitmapDrawable) holder.selectionItemImage.getDrawable()).getBitmap();
            uiMessageSender.sendMessage(AvatarUploadRequest.create(image));
        });
    }

    public void init(String avatarServerUrl) {
        this.avatarServerUrl = avatarServerUrl;
    }

    @Override
    public void updateData(List<AvatarImageUIData> data) {
        avatarsAdapter.updateList(data);
    }

    @Override
    public void initView() {
        RecyclerView avatarsRecyclerView = rootView.findViewById(R.id.avatarsRecyclerView);
        // The subclass decides how the list is laid out through getLayoutManager.
        avatarsRecyclerView.setLayoutManager(getLayoutManager(context));
        avatarsRecyclerView.setAdapter(avatarsAdapter);
    }

    protected abstract LinearLayoutManager getLayoutManager(Context context);
}
