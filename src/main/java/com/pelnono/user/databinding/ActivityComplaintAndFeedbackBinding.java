package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_complaint_and_feedback.xml: one field for each view with an id.
 */
public abstract class ActivityComplaintAndFeedbackBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityComplaintAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
