package app.config

/**
 * H5 页面地址
 */
object WebUrls {

    /**
     * Ends in "id=" so callers append the id value directly. It is a var, so it can be repointed
     * at runtime.
     */
    var idPageUrl: String = "https://web.portal.example/menjin/#/index?id="

    /**
     * A val, unlike the page URLs here, so it stays fixed for the life of the process.
     */
    val keySuffix = "_eg"

    /**
     * Ends in "code=" so callers append the code value directly.
     */
    var codePageUrl: String = "https://web.portal.example/menjin/#/index?code="

    // Setters in the call form StoragePaths uses.
    @JvmName("applyIdPageUrl")
    fun setIdPageUrl(url: String) {
        idPageUrl = url
    }

    @JvmName("applyCodePageUrl")
    fun setCodePageUrl(url: String) {
        codePageUrl = url
    }
}
