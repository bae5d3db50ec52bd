/*
 * Injects EnterpriseDepartmentFragment and gives it a context built around its generated
 * component. On attach, the fragment wraps the host context once, then runs inject(). inject()
 * takes the component from a lazily created FragmentComponentManager, casts it to
 * EnterpriseDepartmentFragmentInjector and injects this instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts. The injected flag and the null test on the
 * wrapper make repeated attach callbacks harmless.
 */
package com.pelnono.work.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EnterpriseDepartmentFragment<V extends ViewDataBinding> extends BaseBindFragment<V> implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    private boolean hasLegacyContext;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            hasLegacyContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // With no base context and no legacy flag, the fragment is not attached, so null is
        // returned instead of a wrapper being built.
        if (super.getContext() == null && !hasLegacyContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseDepartmentFragmentInjector) generatedComponent()).injectEnterpriseDepartmentFragment((EnterpriseDepartmentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it;
        // the fields are injected afterwards.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapper built from the
        // original inflater and this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; a different
        // activity fails this check with the message below.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both steps are idempotent, so running them after onAttach(Context) has already done so
        // changes nothing.
        initializeComponentContext();
        inject();
    }
}
