/*
 * Sets the adapter field of a TagListActivity from a Provider. injectMembers fetches a value on
 * each call and passes it to the static injectAdapter.
 */
package com.pelnono.imbase.ui.activity.remark;

import com.pelnono.imbase.adapter.itemView.TagAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagListActivity_MembersInjector implements MembersInjector<TagListActivity> {
  private final Provider<TagAdapter> adapterProvider;

  public TagListActivity_MembersInjector(Provider<TagAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TagListActivity> create(Provider<TagAdapter> adapterProvider) {
    return new TagListActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(TagListActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(TagListActivity instance, TagAdapter adapter) {
    // A direct field write, so the field must stay package-visible. No null check is made.
    instance.adapter = adapter;
  }
}
