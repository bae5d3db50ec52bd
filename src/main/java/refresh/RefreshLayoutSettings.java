/*
 * Configuration contract for a refresh layout; each setter returns the same settings type so calls
 * can be chained, and the getters expose the underlying view group, the footer when one exists,
 * and the current refresh state.
 */
package refresh;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import state.RefreshState;

/**
 * 刷新布局设置接口
 */
public interface RefreshLayoutSettings {

    RefreshLayoutSettings setEnableRefresh(boolean enabled);

    RefreshLayoutSettings setEnableLoadMore(boolean enabled);

    RefreshLayoutSettings setEnableOverScroll(boolean enabled);

    RefreshLayoutSettings resetNoMoreData();

    RefreshLayoutSettings setHeaderHeight(int height);

    /**
     * The drag rate is annotated to lie between 1 and 10 inclusive.
     */
    RefreshLayoutSettings setDragRate(@FloatRange(from = 1, to = 10) float rate);

    RefreshLayoutSettings setEnableHeaderTranslation(boolean enabled);

    /**
     * 获取刷新布局
     */
    @NonNull
    ViewGroup getLayout();

    /**
     * 获取刷新底部布局
     */
    @Nullable
    FooterComponent getRefreshFooter();

    /**
     * 获取状态
     */
    @NonNull
    RefreshState getState();
}
