/*
 * Turns single taps on the RecyclerView into header clicks. A GestureDetector sees each
 * intercepted event and asks the decoration which header lies under the tap. It then reports that
 * header's view, adapter position and header id to the registered OnHeaderClickListener. While no
 * listener is set, interception returns false, so the rows get touches as usual.
 */
package com.pelnono.thirdlib.stickyheadersrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the headers that a StickyRecyclerHeadersDecoration draws.
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector tapDetector;
    private final RecyclerView recyclerView;
    private final StickyRecyclerHeadersDecoration decoration;
    /**
     * Stays null until setOnHeaderClickListener is called, and both the interception check and the
     * tap callback test it.
     */
    private OnHeaderClickListener onHeaderClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        this.tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The code treats -1 as no header under the point, so the tap is left to the list
                // rows.
                int position = decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                if (position == -1 || onHeaderClickListener == null) {
                    return false;
                }
                View header = decoration.getHeaderView(StickyRecyclerHeadersTouchListener.this.recyclerView, position);
                onHeaderClickListener.onHeaderClick(header, position, decoration.getAdapter().getHeaderId(position));
                recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                // The detector returns this value for the up event, so true makes
                // onInterceptTouchEvent claim the tap and the row beneath the header does not also
                // get it.
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        // The check short-circuits, so the detector is fed no events while no listener is set.
        return onHeaderClickListener != null && tapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
