package com.pelnono.monitor.activity;

/**
 * Component entry point whose single method fills NvrCorrelationCheckActivity's injected members.
 */
public interface NvrCorrelationCheckActivityInjector  {

    void injectNvrCorrelationCheckActivity(NvrCorrelationCheckActivity nvrCorrelationCheckActivity);
}
