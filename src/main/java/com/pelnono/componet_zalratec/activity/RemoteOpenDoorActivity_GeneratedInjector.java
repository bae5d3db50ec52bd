/*
 * Entry point through which the component fills a RemoteOpenDoorActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface RemoteOpenDoorActivity_GeneratedInjector {
  void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity remoteOpenDoorActivity);
}
