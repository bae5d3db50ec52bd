/*
 * Rows take their layout from a multType-to-layout table, which onMult fills through addMult when
 * the first view holder is created. expand inserts a TransModel's sub models into the list onData
 * returns, right below it. collapse removes them again, closing open sub rows first. Both set the
 * model's expanded flag and notify the adapter, and expands opens several top-level menu rows by
 * id.
 */
package com.pelnono.thirdlib.kaluadapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder;
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;
import com.pelnono.thirdlib.kaluadapter.model.TransModel;

import java.util.List;

/**
 * A list of several row types: onMult registers a layout for each multType with addMult. A row
 * that is a TransModel opens into its sub rows with expand and closes with collapse.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * An unregistered multType reads as layout 0, so every type in the data needs an addMult
     * entry.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract List<T> onData();

    public abstract void onMult();

    public abstract void onNext(RecyclerHolder holder, T model, int position);

    protected void addMult(int multType, int layoutId) {
        layouts.put(multType, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return onData().get(position).getMultType();
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fills the table lazily, once; if onMult adds nothing, it runs again on the next create.
        if (layouts.size() == 0) {
            onMult();
        }
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        onNext(holder, onData().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<T> data = onData();
        return data == null ? 0 : data.size();
    }

    /** Puts model in the row at position (call notifyDataSetChanged after). */
    public void setData(int position, T model) {
        onData().set(position, model);
    }

    /** Expands each top-level row whose menu id is in ids. */
    public void expands(List<Integer> ids) {
        List<T> data = onData();
        // Walks from the end, so rows inserted below index i never shift the indices still to
        // visit.
        for (int i = data.size() - 1; i >= 0; i--) {
            T model = data.get(i);
            if (model instanceof MultMenuLevel0Item && ids.contains(((MultMenuLevel0Item) model).getId())) {
                // Passing false means one full refresh per expanded row, with no animation.
                expand(i, false);
            }
        }
    }

    /** Inserts the sub rows of the row at position below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position, boolean animate) {
        T model = onData().get(position);
        // Does nothing for plain rows and for rows already open, so a second expand adds no
        // duplicates.
        if (!(model instanceof TransModel) || ((TransModel<?>) model).isExpanded()) {
            return;
        }
        TransModel<T> trans = (TransModel<T>) model;
        trans.setExpanded(true);
        List<T> subItems = trans.getModels();
        // An empty TransModel still becomes expanded; only its own row is redrawn.
        if (subItems == null || subItems.isEmpty()) {
            notifyItemChanged(position);
            return;
        }
        // The sub models go into the list onData returns, so that list must be mutable.
        onData().addAll(position + 1, subItems);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, subItems.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /** Removes the sub rows shown below the row at position. */
    @SuppressWarnings("unchecked")
    public void collapse(int position, boolean animate) {
        T model = onData().get(position);
        if (!(model instanceof TransModel) || !((TransModel<?>) model).isExpanded()) {
            return;
        }
        TransModel<T> trans = (TransModel<T>) model;
        trans.setExpanded(false);
        List<T> subItems = trans.getModels();
        int count = subItems == null ? 0 : subItems.size();
        List<T> data = onData();
        // Closes open children first. Once child i has collapsed, its own rows are gone, so child
        // i+1 sits at position + 2 + i, the next index visited.
        for (int i = 0; i < count && position + 1 + i < data.size(); i++) {
            collapse(position + 1 + i, animate);
        }
        // Then removes count rows directly below, stopping early if the list ends.
        for (int i = 0; i < count && position + 1 < data.size(); i++) {
            data.remove(position + 1);
        }
        if (animate) {
            notifyItemChanged(position);
            // count is the size of getModels; for example, 3 sub models remove positions
            // position+1 to position+3.
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
    }
}
