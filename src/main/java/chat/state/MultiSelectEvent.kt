package chat.state

/** The chat screen enters multi-select of messages. */
class MultiSelectEvent
