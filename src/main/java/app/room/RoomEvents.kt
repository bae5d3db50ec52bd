package app.room

/** The floating call window was tapped (the call screen comes back). */
class FloatingClickEvent

/** The floating call window is removed. */
class FloatingRemoveEvent

/** Members were added to the floating call window. */
class ItemsAddEvent

/** The call's media were released; the floating window service stops. */
class VideoReleaseEvent
