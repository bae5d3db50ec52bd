package com.pelnono.work;

import builder.ActivityScopeBuilder;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import lifecycle.RetainedLifecycle;

import scope.RetainedScopeComponent;

/**
 * Survives configuration changes of one Activity. Each new Activity instance gets a fresh child
 * from activityComponentBuilder, while retained-scope bindings are kept.
 */
public abstract class WorkApp_HiltComponents$ActivityRetainedC implements RetainedScopeComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, ComponentMarker {
  @Override
  public abstract ActivityScopeBuilder activityComponentBuilder();

  @Override
  public abstract RetainedLifecycle getActivityRetainedLifecycle();
}
