package com.pelnono.work;

import beacon.IBeaConService_GeneratedInjector;

import com.pelnono.componet_zalratec.service.IBeaConService;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ServiceComponent;

/**
 * One component per Service instance. injectIBeaConService fills the service's injected members
 * from bindings of this component and the singleton component.
 */
public abstract class WorkApp_HiltComponents$ServiceC implements IBeaConService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  @Override
  public abstract void injectIBeaConService(IBeaConService iBeaConService);
}
