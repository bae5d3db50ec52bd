package wb

/** Posted after an enterprise's manage permissions were updated and saved; it carries nothing. */
class ManagePermissionsUpdatedEvent
