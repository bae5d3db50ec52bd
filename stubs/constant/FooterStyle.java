package constant;

/**
 * Stand-in for the footer styles of the SmartRefreshLayout 1.x classic footer (not served by
 * Maven Central), under the name the app's code imports: how the footer presents itself.
 */
public enum FooterStyle {
    LOAD_MORE
}
