package com.pelnono.work;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import com.pelnono.basemoments.ui.DynamicFragment;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment;
import com.pelnono.basemoments.ui.MomentsSearchFragment;
import com.pelnono.basemoments.ui.SessionMemberFragment;
import com.pelnono.basemoments.ui.SessionMemberFragment_GeneratedInjector;
import com.pelnono.basemoments.ui.DynamicFragment_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentsSearchFragment_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment_GeneratedInjector;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment_GeneratedInjector;
import com.pelnono.device.activity.DeviceMainFragment;
import com.pelnono.device.activity.DeviceMainFragment_GeneratedInjector;
import com.pelnono.imbase.ui.fragment.ChatLogFragment_GeneratedInjector;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment_GeneratedInjector;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment_GeneratedInjector;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment;
import com.pelnono.work.ui.activity.WorkbenchFragment;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment_GeneratedInjector;
import com.pelnono.work.ui.activity.WorkbenchFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * One component per Fragment instance, child of the Activity's component. A Fragment injected with
 * Hilt needs its injector interface in this list, or the cast to that interface fails when the
 * Fragment attaches.
 */
public abstract class WorkApp_HiltComponents$FragmentC implements DynamicFragment_GeneratedInjector, MomentsPersonalPageFragment_GeneratedInjector, MomentsSearchFragment_GeneratedInjector, SessionMemberFragment_GeneratedInjector, PropertyCommunityListFragment_GeneratedInjector, CommunityKeyCaseFragment_GeneratedInjector, DeviceMainFragment_GeneratedInjector, ChatLogFragment_GeneratedInjector, WorkChatLogFragment_GeneratedInjector, ZenreZoDownLoadFileListFragment_GeneratedInjector, ZenreZoUploadFileListFragment_GeneratedInjector, EnterpriseDepartmentFragment_GeneratedInjector, WorkbenchFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Views created inside a Fragment get this child, so they see fragment, activity and singleton
   * bindings.
   */
  public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  /**
   * Fills the Fragment's injected members. Activity-level bindings resolve from the hosting
   * Activity's component, so pass the Fragment only after it is attached to that Activity.
   */
  @Override
  public abstract void injectDynamicFragment(DynamicFragment dynamicFragment);

  @Override
  public abstract void injectMomentsPersonalPageFragment(
      MomentsPersonalPageFragment momentsPersonalPageFragment);

  @Override
  public abstract void injectMomentsSearchFragment(MomentsSearchFragment momentsSearchFragment);

  @Override
  public abstract void injectSessionMemberFragment(SessionMemberFragment sessionMemberFragment);

  @Override
  public abstract void injectPropertyCommunityListFragment(
      PropertyCommunityListFragment propertyCommunityListFragment);

  @Override
  public abstract void injectCommunityKeyCaseFragment(
      CommunityKeyCaseFragment communityKeyCaseFragment);

  @Override
  public abstract void injectDeviceMainFragment(DeviceMainFragment deviceMainFragment);

  /**
   * WorkChatLogFragment lives in this class's own package, so it needs no import.
   */
  @Override
  public abstract void injectWorkChatLogFragment(WorkChatLogFragment workChatLogFragment);

  @Override
  public abstract void injectZenreZoDownLoadFileListFragment(
      ZenreZoDownLoadFileListFragment zenreZoDownLoadFileListFragment);

  @Override
  public abstract void injectZenreZoUploadFileListFragment(
      ZenreZoUploadFileListFragment zenreZoUploadFileListFragment);

  @Override
  public abstract void injectEnterpriseDepartmentFragment(
      EnterpriseDepartmentFragment enterpriseDepartmentFragment);

  @Override
  public abstract void injectWorkbenchFragment(WorkbenchFragment workbenchFragment);
}
