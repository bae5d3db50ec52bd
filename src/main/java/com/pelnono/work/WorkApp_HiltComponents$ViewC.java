package com.pelnono.work;

import component.ComponentMarker;

/**
 * Declares no injectors or accessors; it only marks the scope for views attached directly to an
 * Activity.
 */
public abstract class WorkApp_HiltComponents$ViewC implements ComponentMarker {
}
