package com.pelnono.work;

import builder.RetainedScopeBuilder;
import builder.ServiceScopeBuilder;

import com.pelnono.work.hilt.WorkModuleProvide$SelectBaseModelInsterface;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import flags.ContextFixFlags;

import java.util.Set;

/**
 * Root of the component tree. It lives for the whole application process, and every other
 * component here descends from it.
 */
public abstract class WorkApp_HiltComponents$SingletonC implements WorkApp_GeneratedInjector, WorkModuleProvide$SelectBaseModelInsterface, ContextFixFlags.ContextFixEntry, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, ComponentMarker {
  @Override
  public abstract void injectWorkApp(WorkApp workApp);

  /**
   * Holds at most one value. An empty set leaves the Fragment getContext fix on, and a second
   * value is rejected.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public abstract RetainedScopeBuilder retainedComponentBuilder();

  @Override
  public abstract ServiceScopeBuilder serviceComponentBuilder();
}
