package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by Maven Central): a
 * container around a list that keeps the pull-to-refresh and load-more state (enabled, running,
 * no more data) and its header and footer views. The pull gestures and their animation are not
 * drawn; refresh and load-more start through autoRefresh/autoLoadMore. The one-letter methods are
 * the names the app's code calls.
 */
public class SmartRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout refreshLayout);
    }

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private View refreshHeader;
    private View refreshFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether reaching the end of the list loads more by itself. */
    public SmartRefreshLayout J(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Marks that there is (or is no longer) nothing more to load. */
    public SmartRefreshLayout L(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    /** Enables loading more (the paging lists' set-up). */
    public SmartRefreshLayout F(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** Clears the no-more-data mark as a new load starts. */
    public SmartRefreshLayout E() {
        return L(false);
    }

    /** Ends a refresh, successful or not. */
    public SmartRefreshLayout w(boolean success) {
        return finishRefresh();
    }

    /** Ends loading more, successful or not. */
    public SmartRefreshLayout s(boolean success) {
        return finishLoadMore();
    }

    /** Ends loading more and marks that there is nothing more to load. */
    public SmartRefreshLayout t() {
        finishLoadMore();
        return L(true);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        refreshHeader = header;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        refreshFooter = footer;
        return this;
    }

    /** Starts a refresh as a pull would: no-op while disabled or already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        noMoreData = false;
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts loading more: no-op while disabled, running or when there is no more data. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableAutoLoadMore() {
        return enableAutoLoadMore;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public View getRefreshHeader() {
        return refreshHeader;
    }

    public View getRefreshFooter() {
        return refreshFooter;
    }
}
