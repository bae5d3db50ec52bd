package chat.state

/**
 * Posted on the EventBus when the internal lines changed, so the home screen reloads their
 * permissions.
 */
class InternalLineRefreshEvent
