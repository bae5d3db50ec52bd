/*
 * Declares the call that sets a FavoriteContactsActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface FavoriteContactsActivity_GeneratedInjector {
  void injectFavoriteContactsActivity(FavoriteContactsActivity favoriteContactsActivity);
}
