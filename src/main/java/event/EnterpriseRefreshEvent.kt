package event

/** Asks the screens showing the enterprise's departments and staff to reload them; it carries nothing. */
class EnterpriseRefreshEvent
