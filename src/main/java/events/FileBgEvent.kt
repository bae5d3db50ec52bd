package events

/** Posted (EventBus) when the chat's burn-after-reading mode flips: the function menu greys or restores its rows. */
class FileBgEvent
