package com.pelnono.work;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no injectors or accessors; it only marks the scope for views attached directly to an
 * Activity.
 */
public abstract class WorkApp_HiltComponents$ViewC implements GeneratedComponent {
}
