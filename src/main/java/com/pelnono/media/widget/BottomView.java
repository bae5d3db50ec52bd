/*
 * Hosts a CameraScroller and drives its horizontal mode switching. init inflates one of two
 * layouts, chosen by the starting mode, and records whether the chat variant is in use. moveLeft
 * and moveRight set the scroller's left and right indices, start a Scroller animation, recolor the
 * two labels and step the mode by one. The animation itself is run by
 * CameraScroller.computeScroll.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.pelnono.media.R;

public class BottomView extends LinearLayout {
    protected CameraScroller mCameraScroller;
    protected int mode = 1;
    protected boolean isFromChat ;
    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public int getMode() {
        return mode;
    }

    public void hideCameraScroller() {
        mCameraScroller.setVisibility(GONE);
    }

    public void hidePhoto() {
        findViewById(R.id.tv_photo).setVisibility(GONE);
    }

    public void hideVideo() {
        findViewById(R.id.tv_video).setVisibility(GONE);
    }

    /**
     * Mode 1 picks the first layout with isFromChat false. Any other value, including 0 or 2,
     * picks the second layout with isFromChat true.
     */
    public void init(int mode) {
        if(mode == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout, BottomView.this, true);
            isFromChat = false;
        }else {
            isFromChat = true;
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout2, BottomView.this, true);
        }
        // mCameraScroller stays null until init runs, so hideCameraScroller, moveLeft and
        // moveRight must not be called before it.
        mCameraScroller = (CameraScroller) findViewById(R.id.camera_scroller);
        mCameraScroller.setMode(mode);
        this.mode = mode;
    }

    public void moveLeft() {
        // Left moves are refused at mode 0, and at mode 1 unless isFromChat is true. Right moves
        // are refused at mode 2, and at mode 1 when isFromChat is true.
        if (mode == 1 && !isFromChat) {
            return;
        } else if (mode == 0) {
            return;
        }
        mCameraScroller.setLeftIndex(mode - 1);
        mCameraScroller.setRightIndex(mode);
        // The scroll distance is half the sum of the two labels' widths. For widths 80 and 120 it
        // is round(200 / 2) = 100 px, so the target label's centre lands where the current one
        // was.
        int x = Math.round((mCameraScroller.getChildAt(mCameraScroller.getLeftIndex()).getWidth() + mCameraScroller.getChildAt(mCameraScroller.getRightIndex()).getWidth()) / 2f);
        Scroller scroller = mCameraScroller.getmScroller();
        scroller.startScroll(mCameraScroller.getScrollX(), 0, -x, 0, mCameraScroller.getDuration());
        // The arguments are swapped compared with moveRight, so the label at the old mode is set
        // to color_white_50 and the newly selected left label to color_white_80.
        mCameraScroller.scrollToNext(mCameraScroller.getRightIndex(), mCameraScroller.getLeftIndex());
        mode--;
        // invalidate leads to computeScroll, which advances the Scroller started above frame by
        // frame.
        mCameraScroller.invalidate();
    }

    public void moveRight() {
        if (mode == 2) {
            return;
        } else if (mode == 1 && isFromChat) {
            return;
        }
        mCameraScroller.setLeftIndex(mode);
        mCameraScroller.setRightIndex(mode + 1);
        int x = Math.round((mCameraScroller.getChildAt(mCameraScroller.getLeftIndex()).getWidth() + mCameraScroller.getChildAt(mCameraScroller.getRightIndex()).getWidth()) / 2f);
        Scroller scroller = mCameraScroller.getmScroller();
        scroller.startScroll(mCameraScroller.getScrollX(), 0, x, 0, mCameraScroller.getDuration());
        mCameraScroller.scrollToNext(mCameraScroller.getLeftIndex(), mCameraScroller.getRightIndex());
        mode++;
        mCameraScroller.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
