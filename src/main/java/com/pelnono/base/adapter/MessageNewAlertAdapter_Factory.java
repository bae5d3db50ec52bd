/*
 * Supplies MessageNewAlertAdapter instances for injection. create returns one shared factory kept
 * in a lazily loaded holder class, while get and newInstance each construct a new adapter with no
 * arguments.
 */
package com.pelnono.base.adapter;

import dagger.internal.Factory;

public final class MessageNewAlertAdapter_Factory implements Factory<MessageNewAlertAdapter> {
  public static MessageNewAlertAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageNewAlertAdapter newInstance() {
    return new MessageNewAlertAdapter();
  }

  @Override
  public MessageNewAlertAdapter get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final MessageNewAlertAdapter_Factory INSTANCE = new MessageNewAlertAdapter_Factory();
  }
}
