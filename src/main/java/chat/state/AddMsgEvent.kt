package chat.state

/** Posted (EventBus) when a message was added to the open chat. */
class AddMsgEvent
