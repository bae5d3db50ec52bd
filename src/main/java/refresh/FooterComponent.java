/*
 * A refresh component that also takes a no-more-data flag through setNoMoreData, whose use is
 * restricted to the library and subclasses.
 */
package refresh;

import androidx.annotation.RestrictTo;

public interface FooterComponent extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
