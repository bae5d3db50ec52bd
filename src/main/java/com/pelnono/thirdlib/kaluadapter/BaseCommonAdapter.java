/*
 * Subclasses supply the row layout, the data and the per-row binding; every row inflates onView's
 * layout into a RecyclerHolder.
 */
package com.pelnono.thirdlib.kaluadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder;

import java.util.List;

/**
 * A one-layout list: onView gives the row layout, onData the rows, onNext binds one row.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    /**
     * Read on every count and bind, so it must return the current list; null shows no rows.
     */
    public abstract List<T> onData();

    public abstract int onView();

    public abstract void onNext(RecyclerHolder holder, T entity, int position);

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(onView(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        // A position past onData's size throws, so notify the adapter after changing the list.
        onNext(holder, onData().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<T> data = onData();
        return data == null ? 0 : data.size();
    }
}
