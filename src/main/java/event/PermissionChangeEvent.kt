package event

/** Posted when the user's internal-line permissions changed; it carries nothing. */
class PermissionChangeEvent
