/*
 * Lays its text children out in a single row, shifted so the child at index mode is centred, and
 * animates horizontal scrolling with an internal Scroller. The caller sets leftIndex and
 * rightIndex, starts the Scroller with getDuration, and calls scrollToNext to recolor labels.
 * computeScroll then moves the view until the animation ends. setMode also re-arms the one-time
 * highlight applied on the next layout.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnono.media.R;

public class CameraScroller extends ViewGroup {
    private int mode;
    private Scroller mScroller;
    private int duration = 300;
    private int rightIndex;
    private int leftIndex;
    /**
     * Set again only by setMode, so the mode child is highlighted in onLayout just once per
     * setMode call, not on every layout pass.
     */
    private boolean modeHighlighted;

    public CameraScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation is running. Each step scrolls to
        // the current position and invalidates to ask for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    public int getDuration() {
        return duration;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public Scroller getmScroller() {
        return mScroller;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // dl is the total measured width of the children before index mode, used to move the first
        // child left so the mode child is centred.
        int count = getChildCount();
        int l1 = getWidth();
        int dl = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i < mode) {
                dl += view.getMeasuredWidth();
            }
        }
        for (int i = 0; i < count; i++) {
            int left = 0, width = 0;
            View view = getChildAt(i);
            if (i == 0) {
                // Width 400, children 80, 100 and 120 wide, mode 1: dl = 80, and child 0 starts at
                // (400 - 100) / 2 - 80 = 70. Child 1 then spans 150 to 250, centred on 200.
                width = (l1 - getChildAt(mode).getMeasuredWidth()) / 2 - dl;
                left = width;
                width = width + view.getMeasuredWidth();
            } else {
                left = getChildAt(i - 1).getRight();
                width = left + view.getMeasuredWidth();
            }
            view.layout(left, t, width, b);
        }
        // Casts the mode child to TextView, so that child must be a TextView.
        if (!modeHighlighted) {
            ((TextView) getChildAt(mode)).setTextColor(getResources().getColor(R.color.color_white_80));
            modeHighlighted = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the exact sizes from the specs, whatever the children's total width. Children
        // wider than the view extend past it and are reached by scrolling.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public final void scrollToNext(int toLeftPosition, int toRightPosition) {
        TextView left = (TextView) getChildAt(toLeftPosition);
        // getChildAt returns null for an index outside the children, so an out-of-range position
        // is skipped instead of recolored.
        if (left != null) {
            left.setTextColor(getResources().getColor(R.color.color_white_50));
        }
        TextView right = (TextView) getChildAt(toRightPosition);
        if (right != null) {
            right.setTextColor(getResources().getColor(R.color.color_white_80));
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;

    }

    public void setLeftIndex(int index) {
        leftIndex = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
        modeHighlighted = false;
    }

    public void setRightIndex(int index) {
        rightIndex = index;
    }
}
