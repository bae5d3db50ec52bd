package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_folder_operate.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityFolderOperateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText folderNameInput;

    @NonNull
    public final android.widget.Button btnFolderOperate;

    protected ActivityFolderOperateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText folderNameInput
        , android.widget.Button btnFolderOperate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderNameInput = folderNameInput;
        this.btnFolderOperate = btnFolderOperate;
    }
}
