/*
 * Writes a ContextCallback and an ActivityCallback into a ChatActivity. The constructor keeps one
 * provider per field, and injectMembers pulls a value from each provider and passes it to a static
 * setter that assigns the field. The assigned fields must stay visible to this package for these
 * direct writes to compile.
 */
package com.pelnono.imbase.ui.activity;

import app.callback.ActivityCallback;
import app.callback.ContextCallback;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ContextCallback> iOwnerZalraTecProvider;

  private final Provider<ActivityCallback> iAddCommunityProvider;

  public ChatActivity_MembersInjector(Provider<ContextCallback> iOwnerZalraTecProvider,
      Provider<ActivityCallback> iAddCommunityProvider) {
    this.iOwnerZalraTecProvider = iOwnerZalraTecProvider;
    this.iAddCommunityProvider = iAddCommunityProvider;

  }
  // Static factory that stores the providers without calling them, so nothing is resolved until
  // injectMembers runs.
  public static MembersInjector<ChatActivity> create(
      Provider<ContextCallback> iOwnerZalraTecProvider, Provider<ActivityCallback> iAddCommunityProvider) {
    return new ChatActivity_MembersInjector(iOwnerZalraTecProvider, iAddCommunityProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // iOwnerZalraTec is resolved before iAddCommunity. This order matters only if a provider has
    // side effects.
    injectIOwnerZalraTec(instance, iOwnerZalraTecProvider.get());
    injectIAddCommunity(instance, iAddCommunityProvider.get());
  }

  // Assigns without any check, so a null from the provider is stored as is and overwrites any
  // earlier value.
  public static void injectIOwnerZalraTec(ChatActivity instance, ContextCallback iOwnerZalraTec) {
    instance.iOwnerZalraTec = iOwnerZalraTec;
  }

  public static void injectIAddCommunity(ChatActivity instance, ActivityCallback iAddCommunity) {
    instance.iAddCommunity = iAddCommunity;
  }
}
