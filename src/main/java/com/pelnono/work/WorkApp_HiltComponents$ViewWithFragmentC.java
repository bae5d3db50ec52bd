package com.pelnono.work;

import component.ComponentMarker;

/**
 * Declares no injectors or accessors; it only marks the view-inside-Fragment scope.
 */
public abstract class WorkApp_HiltComponents$ViewWithFragmentC implements ComponentMarker {
}
