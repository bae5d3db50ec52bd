package event

/** Posted (EventBus) when burn-after-reading was switched off in a chat. */
class BurnOffEvent
