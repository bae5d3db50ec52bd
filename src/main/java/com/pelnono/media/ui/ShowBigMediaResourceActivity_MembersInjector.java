/*
 * Dagger members injector for ShowBigMediaResourceActivity. It stores providers for a MediaInfo
 * and an AlbumPreviewAdapter. On injectMembers it takes one value from each and writes them into
 * the activity's mediaInfo and pagerAdapter fields through static helpers, which can also be
 * called directly.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.model.MediaInfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowBigMediaResourceActivity_MembersInjector implements MembersInjector<ShowBigMediaResourceActivity> {
  private final Provider<MediaInfo> mediaInfoProvider;

  private final Provider<AlbumPreviewAdapter> pagerAdapterProvider;

  public ShowBigMediaResourceActivity_MembersInjector(Provider<MediaInfo> mediaInfoProvider,
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    this.mediaInfoProvider = mediaInfoProvider;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static MembersInjector<ShowBigMediaResourceActivity> create(
      Provider<MediaInfo> mediaInfoProvider,
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    return new ShowBigMediaResourceActivity_MembersInjector(mediaInfoProvider, pagerAdapterProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaResourceActivity instance) {
    // mediaInfo is assigned before pagerAdapter, and both values are fetched from their providers
    // at this moment rather than when the injector was built.
    injectMediaInfo(instance, mediaInfoProvider.get());
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  public static void injectMediaInfo(ShowBigMediaResourceActivity instance, MediaInfo mediaInfo) {
    instance.mediaInfo = mediaInfo;
  }

  public static void injectPagerAdapter(ShowBigMediaResourceActivity instance,
      AlbumPreviewAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
