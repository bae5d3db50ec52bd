/*
 * Fills the balckList field of a BaseSelectFriendActivity: injectMembers gets an ArrayList of
 * UserRelationshipTable from balckListProvider each time it runs and hands it to the static
 * injectBalckList, which assigns it as is.
 */
package com.pelnono.imbase.ui.activity.base;

import com.pelnono.imdb.db.table.UserRelationshipTable;

import java.util.ArrayList;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class BaseSelectFriendActivity_MembersInjector implements MembersInjector<BaseSelectFriendActivity> {
  private final Provider<ArrayList<UserRelationshipTable>> balckListProvider;

  public BaseSelectFriendActivity_MembersInjector(
      Provider<ArrayList<UserRelationshipTable>> balckListProvider) {
    this.balckListProvider = balckListProvider;
  }

  public static MembersInjector<BaseSelectFriendActivity> create(
      Provider<ArrayList<UserRelationshipTable>> balckListProvider) {
    return new BaseSelectFriendActivity_MembersInjector(balckListProvider);
  }

  @Override
  public void injectMembers(BaseSelectFriendActivity instance) {
    injectBalckList(instance, balckListProvider.get());
  }

  /**
   * Static, so the list can be assigned without building an injector; the activity holds the
   * provider's list object itself.
   */
  public static void injectBalckList(BaseSelectFriendActivity instance,
      ArrayList<UserRelationshipTable> balckList) {
    instance.balckList = balckList;
  }
}
