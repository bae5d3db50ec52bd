package chatevent

/** A pending (to-do) message was handled. */
class PendingOperateEvent
