package refresh;

/**
 * A header or footer that a refresh layout hosts.
 */
public interface RefreshComponent {
}
