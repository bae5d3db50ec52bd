package refresh;

/**
 * The refresh layout as its controller sees it.
 */
public interface RefreshLayoutHandle {
}
