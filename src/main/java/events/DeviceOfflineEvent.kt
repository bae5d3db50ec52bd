package events

/** Posted on the event bus when the user confirms the "door device offline" notice. */
class DeviceOfflineEvent
