/*
 * Wraps the fragment's context so that dependencies resolve through the fragment's component, and
 * injects the WorkChatLogFragment members when the fragment attaches. Both onAttach overloads
 * build the wrapper first and then call inject. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so inflated views reach the same component. The injected flag stops a second
 * attach from injecting again.
 */
package com.pelnono.work;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pelnono.imbase.ui.fragment.ChatLogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkChatLogFragment extends ChatLogFragment {
  /**
   * Built on the first onAttach or getContext call that has a host, then reused.
   */
  private ContextWrapper componentContext;

  private boolean contextAvailable;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the flag read from the host context reports true, contextAvailable lets getContext
      // keep returning the wrapper after super.getContext() becomes null.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while contextAvailable is false, there is no host, so null is
    // returned instead of a wrapper around null.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WorkChatLogFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWorkChatLogFragment((WorkChatLogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The base inflater's context is wrapped so that views inflated with it can reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper that already exists must belong to this same activity, so a fragment attached to a
    // new activity fails here instead of reusing a component tied to the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
