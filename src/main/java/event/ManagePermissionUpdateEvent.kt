package event

/** Posted when the enterprise's manager permissions changed; it carries nothing. */
class ManagePermissionUpdateEvent
