/*
 * Two view types split the list: models whose isSection is true get onHead's layout, and the rest
 * get onView's. onNext receives both kinds, and the data is re-read from onData on every call.
 */
package com.pelnono.thirdlib.kaluadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder;
import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.util.List;

/**
 * A list of sections: section rows use onHead's layout, the others onView's.
 */
public abstract class BaseCommonSectionAdapter<T extends SectionModel> extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * View type 0 marks a section row, and 1 any other row.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int onHead();

    public abstract int onView();

    public abstract List<T> onData();

    public abstract void onNext(RecyclerHolder holder, T model, int position);

    /** Whether rows show a pick mark; subclasses decide what it does. */
    public abstract void setShowPick(boolean showPick);

    @Override
    public int getItemViewType(int position) {
        // For example, a list of [section, item, item] yields types 0, 1, 1.
        return onData().get(position).isSection() ? TYPE_HEAD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only these two layouts exist, chosen by the type from getItemViewType.
        int layout = viewType == TYPE_HEAD ? onHead() : onView();
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        onNext(holder, onData().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<T> data = onData();
        // Null data counts as an empty list.
        return data == null ? 0 : data.size();
    }
}
