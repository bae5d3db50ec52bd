package com.pelnono.work;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Survives configuration changes of one Activity. Each new Activity instance gets a fresh child
 * from activityComponentBuilder, while retained-scope bindings are kept.
 */
public abstract class WorkApp_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();

  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
