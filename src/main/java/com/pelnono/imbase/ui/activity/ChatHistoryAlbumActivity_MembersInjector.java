/*
 * Supplies a ChatHistoryAlbumActivity with its album adapter: injectMembers takes one adapter from
 * the stored provider and assigns it through the static setter, which writes the package-visible
 * field directly.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatHistoryAlbumActivity_MembersInjector implements MembersInjector<ChatHistoryAlbumActivity> {
  private final Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider;

  public ChatHistoryAlbumActivity_MembersInjector(
      Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider) {
    this.historyAlbumAdapterProvider = historyAlbumAdapterProvider;
  }

  public static MembersInjector<ChatHistoryAlbumActivity> create(
      Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider) {
    return new ChatHistoryAlbumActivity_MembersInjector(historyAlbumAdapterProvider);
  }

  @Override
  public void injectMembers(ChatHistoryAlbumActivity instance) {
    // get() runs on every call, so each injected activity receives whatever instance the adapter's
    // binding yields at that moment.
    injectHistoryAlbumAdapter(instance, historyAlbumAdapterProvider.get());
  }

  // Assigns without checks and overwrites any adapter already set.
  public static void injectHistoryAlbumAdapter(ChatHistoryAlbumActivity instance,
      ChatHistoryAlbumAdapter historyAlbumAdapter) {
    instance.historyAlbumAdapter = historyAlbumAdapter;
  }
}
