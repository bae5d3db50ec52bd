/*
 * Holds one public view reference for each of the fourteen id-bearing views of the feedback-detail
 * layout. These cover the module header, feedback text, phone, images, reply and no-reply
 * sections. Each field is final and set once in the constructor from its matching parameter, after
 * the base ViewDataBinding has received the binding component, root and local field count. A
 * subclass resolves the views and passes them in.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_feedback_detail.xml: one field for each view with an id.
 */
public abstract class ActivityFeedbackDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout moduleLayout;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvModuleName;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.TextView tvDescriptionTitle;
    @NonNull
    public final android.widget.TextView tvFeedbackContent;
    @NonNull
    public final android.widget.TextView telLabel;
    @NonNull
    public final android.widget.TextView tvUserTel;
    @NonNull
    public final android.widget.TextView imagesLabel;
    @NonNull
    public final android.widget.LinearLayout imagesContainer;
    @NonNull
    public final android.widget.LinearLayout replyLayout;
    @NonNull
    public final android.widget.TextView tvReplyContent;
    @NonNull
    public final android.widget.TextView tvReplyTime;
    @NonNull
    public final android.widget.LinearLayout noReplyLayout;


    /**
     * Parameters come in the same order as the fields, and a subclass must pass them in that
     * order. Several share a type, so swapping two LinearLayout or TextView arguments would still
     * compile but point fields at the wrong views.
     */
    protected ActivityFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ModuleLayout
        , android.widget.ImageView IvAvatar
        , android.widget.TextView TvModuleName
        , android.widget.TextView TvCreateTime
        , android.widget.TextView TvDescriptionTitle
        , android.widget.TextView TvFeedbackContent
        , android.widget.TextView TelLabel
        , android.widget.TextView TvUserTel
        , android.widget.TextView ImagesLabel
        , android.widget.LinearLayout ImagesContainer
        , android.widget.LinearLayout ReplyLayout
        , android.widget.TextView TvReplyContent
        , android.widget.TextView TvReplyTime
        , android.widget.LinearLayout NoReplyLayout
    ) {
        // The base constructor runs first, as Java requires, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.moduleLayout = ModuleLayout;
        this.ivAvatar = IvAvatar;
        this.tvModuleName = TvModuleName;
        this.tvCreateTime = TvCreateTime;
        this.tvDescriptionTitle = TvDescriptionTitle;
        this.tvFeedbackContent = TvFeedbackContent;
        this.telLabel = TelLabel;
        this.tvUserTel = TvUserTel;
        this.imagesLabel = ImagesLabel;
        this.imagesContainer = ImagesContainer;
        this.replyLayout = ReplyLayout;
        this.tvReplyContent = TvReplyContent;
        this.tvReplyTime = TvReplyTime;
        this.noReplyLayout = NoReplyLayout;
    }
}
