package com.pelnono.work;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no injectors or accessors; it only marks the view-inside-Fragment scope.
 */
public abstract class WorkApp_HiltComponents$ViewWithFragmentC implements GeneratedComponent {
}
