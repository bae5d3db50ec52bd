package app.feedback

/** Asks a list to reload (the workbench's apps, a school class's members after a batch edit); it carries nothing. */
class RefreshEvent
