/*
 * Injects the major and class adapters into an EditEducationInfoActivity. The constructor keeps
 * one provider per adapter, and injectMembers resolves them in a fixed order, handing each to a
 * static setter that assigns the matching package-visible field.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.EducationClassAdapter;
import com.pelnono.imbase.adapter.EducationMajorAdapter;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditEducationInfoActivity_MembersInjector implements MembersInjector<EditEducationInfoActivity> {
  private final Provider<EducationMajorAdapter> mMajorAdapterProvider;

  private final Provider<EducationClassAdapter> mClassAdapterProvider;

  public EditEducationInfoActivity_MembersInjector(
      Provider<EducationMajorAdapter> mMajorAdapterProvider,
      Provider<EducationClassAdapter> mClassAdapterProvider) {
    this.mMajorAdapterProvider = mMajorAdapterProvider;
    this.mClassAdapterProvider = mClassAdapterProvider;
  }

  public static MembersInjector<EditEducationInfoActivity> create(
      Provider<EducationMajorAdapter> mMajorAdapterProvider,
      Provider<EducationClassAdapter> mClassAdapterProvider) {
    return new EditEducationInfoActivity_MembersInjector(mMajorAdapterProvider, mClassAdapterProvider);
  }

  @Override
  public void injectMembers(EditEducationInfoActivity instance) {
    // The major adapter is resolved and assigned first; if the class adapter's get() then throws,
    // the activity is left with only mMajorAdapter set.
    injectMMajorAdapter(instance, mMajorAdapterProvider.get());
    injectMClassAdapter(instance, mClassAdapterProvider.get());
  }

  // Public and static, so one adapter can be assigned on its own without going through the stored
  // providers.
  public static void injectMMajorAdapter(EditEducationInfoActivity instance,
      EducationMajorAdapter mMajorAdapter) {
    instance.mMajorAdapter = mMajorAdapter;
  }

  public static void injectMClassAdapter(EditEducationInfoActivity instance,
      EducationClassAdapter mClassAdapter) {
    instance.mClassAdapter = mClassAdapter;
  }
}
