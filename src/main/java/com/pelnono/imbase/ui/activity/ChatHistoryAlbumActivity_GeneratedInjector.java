/*
 * Contract the activity component implements to fill a ChatHistoryAlbumActivity's injected fields.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatHistoryAlbumActivity_GeneratedInjector {
  void injectChatHistoryAlbumActivity(ChatHistoryAlbumActivity chatHistoryAlbumActivity);
}
