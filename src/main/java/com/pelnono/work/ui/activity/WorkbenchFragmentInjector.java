/*
 * Declares one hook that fills the injected fields of a WorkbenchFragment.
 */
package com.pelnono.work.ui.activity;

public interface WorkbenchFragmentInjector {
    void injectWorkbenchFragment(WorkbenchFragment instance);
}
