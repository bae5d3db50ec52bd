/*
 * Declares the one method through which a ZenreZoDownLoadFileListFragment receives its injected
 * members.
 */
package com.pelnono.work.zenrezo.ui.fragment;

public interface DownLoadFileListFragmentComponent {

    void injectZenreZoDownLoadFileListFragment(ZenreZoDownLoadFileListFragment fragment);
}
