package room

/** The own member entry of the call changed. */
class SelfEntityChangedEvent

/** The own user of the call changed. */
class SelfUserChangedEvent
