/*
 * Caches each child view found by id in a sparse array, so rebinding a recycled row skips the
 * view-tree search; the setters return the holder so calls can be chained.
 */
package com.pelnono.thirdlib.kaluadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that finds its child views by id once and keeps them.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A miss searches the item view once and stores what it finds; a stored null reads as a
        // miss again, so an id with no child here is searched on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the type the caller expects is not checked here, so a wrong one fails
        // with ClassCastException where the result is assigned.
        return (T) view;
    }

    public RecyclerHolder setText(int id, CharSequence text) {
        // An id with no child in this row gives null, and setText then throws.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** Sets the text from a string resource. */
    public RecyclerHolder setText(int id, int stringRes) {
        TextView view = getView(id);
        view.setText(stringRes);
        return this;
    }

    /** visibility is View.VISIBLE, View.INVISIBLE or View.GONE. */
    public RecyclerHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public RecyclerHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
