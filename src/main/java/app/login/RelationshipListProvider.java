package app.login;

import com.pelnono.imdb.db.table.UserRelationshipTable;

import java.util.ArrayList;

import dagger.internal.Preconditions;

/**
 * The singleton black list. The component hands it the user module (a LoginHelperFactory); the
 * list itself comes from RelationshipListFactory.
 */
public final class RelationshipListProvider {
  private RelationshipListProvider() {
  }

  public static ArrayList<UserRelationshipTable> provideBlackList(LoginHelperFactory module) {
    return Preconditions.checkNotNullFromProvides(new RelationshipListFactory().createRelationshipList());
  }
}
