package event

/** Posted when the enterprise system message 404 arrives; it carries nothing. */
class BusEvent
