/*
 * Contract for the object that drives pull-to-refresh dragging: it is given a layout handle and a
 * host with header and content views, receives touch events, moves the spinner within the given
 * height limits, and reports whether it is dragging or over-scrolling.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshController {

    void setRefreshLayout(RefreshLayoutHandle refreshLayout);

    void handleTouchEvent(MotionEvent event);

    void setRefreshEnabled(boolean enabled);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int maxDragHeight);

    void attachViews(
            RefreshHost layout,
            View headerView,
            View contentView);

    @NonNull
    View getTargetView();

    boolean isDragging();

    @NonNull
    View getView();

    void moveSpinner(int maxDragHeight, int maxHeaderHeight, int rawDragRange);

    boolean isOverScrolling();
}
