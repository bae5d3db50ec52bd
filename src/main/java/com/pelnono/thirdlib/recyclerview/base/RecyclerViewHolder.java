package com.pelnono.thirdlib.recyclerview.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A plain view holder for ExpandableAdapter rows. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public RecyclerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public static RecyclerViewHolder createViewHolder(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }

    public Context getContext() {
        return context;
    }
}
