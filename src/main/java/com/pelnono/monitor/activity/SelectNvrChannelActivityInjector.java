/*
 * Declares the one call a component uses to fill a SelectNvrChannelActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface SelectNvrChannelActivityInjector  {

    void injectSelectNvrChannelActivity(SelectNvrChannelActivity selectNvrChannelActivity);
}
