/*
 * Holds typed references to the thirteen views with ids in the cancellation guide layout: ten
 * LinearLayouts, two TextViews and one RecyclerView. The concrete subclass looks the views up and
 * passes them to the constructor. The constructor stores each one in the field of the same name
 * after the ViewDataBinding base has taken the root and local field count. Nothing else happens
 * here, so any behaviour for these views comes from the code that uses the fields.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_cancellation_guide.xml: one field for each view with an id.
 */
public abstract class ActivityCancellationGuideBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutCancellationTip;
    @NonNull
    public final android.widget.TextView tvRegTime;
    @NonNull
    public final android.widget.LinearLayout layoutCancellationGuide;
    @NonNull
    public final android.widget.LinearLayout llGuideTransfer;
    @NonNull
    public final android.widget.LinearLayout llGuideChange;
    @NonNull
    public final android.widget.LinearLayout llGuideDel;
    @NonNull
    public final android.widget.LinearLayout llGuideReport;
    @NonNull
    public final android.widget.LinearLayout llGuideSet;
    @NonNull
    public final android.widget.LinearLayout llGuideProposal;
    @NonNull
    public final android.widget.LinearLayout llSureCancellation;
    @NonNull
    public final android.widget.LinearLayout layoutCancellationContact;
    /**
     * The one RecyclerView among the fields, and the only field that is neither a LinearLayout nor
     * a TextView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyListContact;
    @NonNull
    public final android.widget.TextView tvBottomBtnContact;


    /**
     * Parameters follow the field order, one per view with an id. Ten of them are LinearLayouts,
     * so a subclass that passes two of them in swapped order still compiles but binds the wrong
     * view.
     */
    protected ActivityCancellationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LayoutCancellationTip
        , android.widget.TextView TvRegTime
        , android.widget.LinearLayout LayoutCancellationGuide
        , android.widget.LinearLayout LlGuideTransfer
        , android.widget.LinearLayout LlGuideChange
        , android.widget.LinearLayout LlGuideDel
        , android.widget.LinearLayout LlGuideReport
        , android.widget.LinearLayout LlGuideSet
        , android.widget.LinearLayout LlGuideProposal
        , android.widget.LinearLayout LlSureCancellation
        , android.widget.LinearLayout LayoutCancellationContact
        , androidx.recyclerview.widget.RecyclerView RcyListContact
        , android.widget.TextView TvBottomBtnContact
    ) {
        // super runs first, as Java requires, so the root is stored before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCancellationTip = LayoutCancellationTip;
        this.tvRegTime = TvRegTime;
        this.layoutCancellationGuide = LayoutCancellationGuide;
        this.llGuideTransfer = LlGuideTransfer;
        this.llGuideChange = LlGuideChange;
        this.llGuideDel = LlGuideDel;
        this.llGuideReport = LlGuideReport;
        this.llGuideSet = LlGuideSet;
        this.llGuideProposal = LlGuideProposal;
        this.llSureCancellation = LlSureCancellation;
        this.layoutCancellationContact = LayoutCancellationContact;
        this.rcyListContact = RcyListContact;
        this.tvBottomBtnContact = TvBottomBtnContact;
    }
}
