package refresh;

/**
 * The layout that holds the header, content and footer views a controller attaches to.
 */
public interface RefreshHost {
}
