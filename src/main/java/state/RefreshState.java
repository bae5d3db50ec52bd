package state;

/**
 * The state of a refresh layout, as its settings report it; no caller names a value yet.
 */
public enum RefreshState {
}
