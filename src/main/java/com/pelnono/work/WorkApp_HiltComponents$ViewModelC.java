package com.pelnono.work;

import androidx.lifecycle.ViewModel;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;

import javax.inject.Provider;

public abstract class WorkApp_HiltComponents$ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * Keys should match getViewModelKeys. A ViewModel missing from this map is not built by the Hilt
   * factory.
   */
  @Override
  public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
