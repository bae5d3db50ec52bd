package com.pelnono.work;

import beacon.IBeaConService_GeneratedInjector;

import com.pelnono.componet_zalratec.service.IBeaConService;

import component.ComponentMarker;

import scope.ServiceScopeComponent;

/**
 * One component per Service instance. injectIBeaConService fills the service's injected members
 * from bindings of this component and the singleton component.
 */
public abstract class WorkApp_HiltComponents$ServiceC implements IBeaConService_GeneratedInjector, ServiceScopeComponent, ComponentMarker {
  @Override
  public abstract void injectIBeaConService(IBeaConService iBeaConService);
}
