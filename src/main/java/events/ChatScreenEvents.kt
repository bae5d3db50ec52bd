package events

/** Posted (EventBus) to close the chat screens opened from the global search. */
class CloseChatActivityEvent

/** Posted (EventBus) when the pending ("on behalf") messages of a chat changed: the entry reloads. */
class BeHalfSymbolEvent
