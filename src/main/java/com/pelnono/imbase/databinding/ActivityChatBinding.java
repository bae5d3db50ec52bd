/*
 * Exposes the chat screen's views as public final fields and carries the view model of its
 * pending-message section, so screen code reads views directly instead of looking them up. A
 * subclass supplies every view, in one fixed order, to the protected constructor, which stores
 * each in its matching field once. The view model is handed in through setPendingViewModel, which
 * the subclass implements, and is read back with getPendingViewModel.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pelnono.imbase.viewmodel.PendingNewViewModel;

/**
 * Base binding for activity_chat.xml: one field for each view with an id or binding tag, in the
 * order ActivityChatBindingImpl passes them. The pending-message include is bound to the
 * pendingViewModel variable.
 */
public abstract class ActivityChatBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseVideoRecyclerView;
    @NonNull
    public final android.widget.TextView btnBurnOff;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView buttonRecyclerView;
    /**
     * The chat input keyboard panel, a custom view from this module's kbview package.
     */
    @NonNull
    public final com.pelnono.imbase.widget.kbview.ChatTabsKeyBoardView chatTabsKv;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView iconMuteTip;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View itemVideoInvite;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.LinearLayout linearCallDuration;
    /**
     * Not a view but the nested binding of the included pending-message layout. Its own views and
     * variables are reached through it.
     */
    @NonNull
    public final com.pelnono.imbase.databinding.ItemPendingMessageLayoutBinding pendingMessageLayout;
    /**
     * Pull-to-refresh container from the SmartRefresh library.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rightLinear;
    @NonNull
    public final android.widget.LinearLayout chatRootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlContainer;
    @NonNull
    public final android.widget.RelativeLayout rlWait;
    @NonNull
    public final android.widget.RelativeLayout surfaceBigContainer;
    @NonNull
    public final android.widget.RelativeLayout surfaceContainer;
    @NonNull
    public final android.widget.RelativeLayout surfaceWaitContainer;
    @NonNull
    public final android.widget.LinearLayout topContainer;
    @NonNull
    public final android.widget.TextView tvAddFriend;
    @NonNull
    public final android.widget.TextView tvBtnNewMsg;
    @NonNull
    public final android.widget.TextView tvBtnSelectText;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView tvCallDuration;
    @NonNull
    public final android.widget.TextView tvMemberList;
    @NonNull
    public final android.widget.TextView tvNet;
    @NonNull
    public final android.widget.TextView tvTrendsNotice;
    @NonNull
    public final android.widget.TextView tvVerify;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView waitRecyclerView;

    /**
     * The parameters match the fields one for one and in the same order. Several share a type
     * (seven RelativeLayout, eight TextView and four RecyclerView parameters), so a caller that
     * shifts arguments would bind the wrong views without any compile error.
     */
    protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.view.EmptyView BaseEmptyView
        , androidx.recyclerview.widget.RecyclerView BaseRecyclerView
        , androidx.recyclerview.widget.RecyclerView BaseVideoRecyclerView
        , android.widget.TextView BtnBurnOff
        , androidx.recyclerview.widget.RecyclerView ButtonRecyclerView
        , com.pelnono.imbase.widget.kbview.ChatTabsKeyBoardView ChatTabsKv
        , android.widget.RelativeLayout Container
        , android.widget.LinearLayout ContentLayout
        , com.pelnono.base.view.IconFontTextView IconMuteTip
        , android.view.View ItemVideoInvite
        , android.widget.ImageView IvAdd
        , android.widget.LinearLayout LinearCallDuration
        , com.pelnono.imbase.databinding.ItemPendingMessageLayoutBinding PendingMessageLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout RefreshLayout
        , android.widget.RelativeLayout RightLinear
        , android.widget.LinearLayout ChatRootLayout
        , android.widget.RelativeLayout RlContainer
        , android.widget.RelativeLayout RlWait
        , android.widget.RelativeLayout SurfaceBigContainer
        , android.widget.RelativeLayout SurfaceContainer
        , android.widget.RelativeLayout SurfaceWaitContainer
        , android.widget.LinearLayout TopContainer
        , android.widget.TextView TvAddFriend
        , android.widget.TextView TvBtnNewMsg
        , android.widget.TextView TvBtnSelectText
        , com.pelnono.base.view.IconFontTextView TvCallDuration
        , android.widget.TextView TvMemberList
        , android.widget.TextView TvNet
        , android.widget.TextView TvTrendsNotice
        , android.widget.TextView TvVerify
        , androidx.recyclerview.widget.RecyclerView WaitRecyclerView
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEmptyView = BaseEmptyView;
        this.baseRecyclerView = BaseRecyclerView;
        this.baseVideoRecyclerView = BaseVideoRecyclerView;
        this.btnBurnOff = BtnBurnOff;
        this.buttonRecyclerView = ButtonRecyclerView;
        this.chatTabsKv = ChatTabsKv;
        this.container = Container;
        this.contentLayout = ContentLayout;
        this.iconMuteTip = IconMuteTip;
        this.itemVideoInvite = ItemVideoInvite;
        this.ivAdd = IvAdd;
        this.linearCallDuration = LinearCallDuration;
        // Stored like the views. The include's binding is received ready-made and is not created
        // here.
        this.pendingMessageLayout = PendingMessageLayout;
        this.refreshLayout = RefreshLayout;
        this.rightLinear = RightLinear;
        this.chatRootLayout = ChatRootLayout;
        this.rlContainer = RlContainer;
        this.rlWait = RlWait;
        this.surfaceBigContainer = SurfaceBigContainer;
        this.surfaceContainer = SurfaceContainer;
        this.surfaceWaitContainer = SurfaceWaitContainer;
        this.topContainer = TopContainer;
        this.tvAddFriend = TvAddFriend;
        this.tvBtnNewMsg = TvBtnNewMsg;
        this.tvBtnSelectText = TvBtnSelectText;
        this.tvCallDuration = TvCallDuration;
        this.tvMemberList = TvMemberList;
        this.tvNet = TvNet;
        this.tvTrendsNotice = TvTrendsNotice;
        this.tvVerify = TvVerify;
        // The constructor only assigns fields: it reads no view state and attaches nothing.
        this.waitRecyclerView = WaitRecyclerView;
    }

    @Bindable
    protected PendingNewViewModel mPendingViewModel;

    /**
     * Abstract, so how the model is stored and whether a rebind is requested is up to the
     * subclass.
     */
    public abstract void setPendingViewModel(@Nullable PendingNewViewModel pendingViewModel);

    @Nullable
    public PendingNewViewModel getPendingViewModel() {
        // Returns whatever the subclass stored. This class never assigns the field, so it is null
        // until set.
        return mPendingViewModel;
    }
}
