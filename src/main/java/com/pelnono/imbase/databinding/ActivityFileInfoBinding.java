package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.pelnono.base.view.IconImageView;

/**
 * Binding for layout/activity_file_info.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityFileInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final IconImageView fileTypeIcon;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final TextView tvFileSize;

    protected ActivityFileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconImageView FileTypeIcon
        , TextView FileNameText
        , TextView TvFileSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileTypeIcon = FileTypeIcon;
        this.fileNameText = FileNameText;
        this.tvFileSize = TvFileSize;
    }
}
