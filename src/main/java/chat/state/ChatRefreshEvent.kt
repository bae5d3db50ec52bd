package chat.state

/** The chat list is redrawn (a message menu opened or a link was tapped). */
class ChatRefreshEvent
