package chat.state

/**
 * Tells the open location share that its group failed (dissolved, left): the share screen leaves it.
 */
class GroupErrorForMapSharingEvent
