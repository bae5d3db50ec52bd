package app.feedback

/** Asks the workbench to reload its app list; it carries nothing. */
class RefreshEvent
