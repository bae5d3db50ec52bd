package com.pelnono.work;

import androidx.lifecycle.ViewModel;

import component.ComponentMarker;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import scope.ViewModelScopeComponent;

import supply.InstanceSupplier;

public abstract class WorkApp_HiltComponents$ViewModelC implements ViewModelScopeComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, ComponentMarker {
  /**
   * Keys should match getViewModelKeys. A ViewModel missing from this map is not built by the Hilt
   * factory.
   */
  @Override
  public abstract Map<String, InstanceSupplier<ViewModel>> getHiltViewModelMap();
}
