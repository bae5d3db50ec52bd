/*
 * Base dialog fragment that wires ZenreZoDownLoadFileListFragment into Hilt: on attach it builds a
 * context wrapper tied to this fragment, then fills the fragment's fields once through
 * DownLoadFileListFragmentComponent. The component manager is created lazily under a lock and
 * shared by generatedComponent() and inject(). getContext() and onGetLayoutInflater() hand out
 * wrapped contexts, and the default ViewModel factory is replaced by Hilt's. Both onAttach
 * overloads set up the context before injecting.
 */
package com.pelnono.work.zenrezo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only ZenreZoDownLoadFileListFragment may extend this, because inject() casts this to that
 * class.
 */
public abstract class Hilt_ZenreZoDownLoadFileListFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once in initializeComponentContext from the flag query; when true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    private boolean contextCheckPassed;
    /**
     * Both onAttach overloads call inject(), so this flag keeps the fields from being filled
     * twice.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // The null check makes this a one-time step: the wrapper and flag are never rebuilt
            // for this fragment instance.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                this);
            contextCheckPassed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner one stops two threads that both saw null from building two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, null is returned rather than wrapping a null
        // context.
        if (super.getContext() == null && !contextCheckPassed) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's factory with the base factory passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so a re-entrant inject() returns at once.
            injected = true;
            ((DownLoadFileListFragmentComponent) generatedComponent()).injectZenreZoDownLoadFileListFragment((ZenreZoDownLoadFileListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflaters built on the wrapped context tie inflated views to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws, so a retained fragment moved to a new activity fails instead of
        // keeping the old wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
