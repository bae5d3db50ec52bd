package events

/** Posted on the EventBus when the menu list (App.menus) changed; MenuActivity rebuilds its rows. */
class MenuRefreshEvent
