/*
 * Pads each item by half the space on all four sides, so two neighbouring items together show the
 * full space between them while the list's outer edges get only half.
 */
package com.pelnono.thirdlib.kaluadapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in pixels, on every side of each item.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration() {
        this(0);
    }

    public SpaceDecoration(float space) {
        this(Math.round(space));
    }

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer division drops an odd pixel: a space of 5 gives 2 on each side, so 4 between
        // neighbours and 2 at the edges.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
