package com.pelnono.thirdlib.kaluadapter.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that survives the "inconsistency detected" IndexOutOfBoundsException that
 * RecyclerView throws when the data changes during a layout pass: the pass is dropped and the next
 * one lays out the current data.
 */
public class CrashGridLayoutManager extends GridLayoutManager {

    public CrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("CrashGridLayoutManager", e);
        }
    }
}
