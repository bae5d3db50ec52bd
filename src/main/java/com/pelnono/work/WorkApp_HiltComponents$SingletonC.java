package com.pelnono.work;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import com.pelnono.work.hilt.WorkModuleProvide$SelectBaseModelInsterface;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Set;

/**
 * Root of the component tree. It lives for the whole application process, and every other
 * component here descends from it.
 */
public abstract class WorkApp_HiltComponents$SingletonC implements WorkApp_GeneratedInjector, WorkModuleProvide$SelectBaseModelInsterface, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  @Override
  public abstract void injectWorkApp(WorkApp workApp);

  /**
   * Holds at most one value. An empty set leaves the Fragment getContext fix on, and a second
   * value is rejected.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();
}
