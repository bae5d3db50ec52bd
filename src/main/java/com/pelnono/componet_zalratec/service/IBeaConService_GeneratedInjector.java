package com.pelnono.componet_zalratec.service;

public interface IBeaConService_GeneratedInjector {
  /**
   * Assigns this service's injectable fields from the component's bindings.
   */
  void injectIBeaConService(IBeaConService iBeaConService);
}
