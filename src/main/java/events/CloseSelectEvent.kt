package events

/** EventBus event: the contact-select screens close (SelectCreateGroupActivity in add-members mode). */
class CloseSelectEvent
