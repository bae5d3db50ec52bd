package sensitive

/**
 * The sensitive words in memory, filled from SenWordDb; matchWords finds the words a text holds.
 */
class SenWordCache private constructor() {

    /** How matchWords compares: ignoreCase folds letter case. */
    class MatchContext(val ignoreCase: Boolean)

    @Volatile
    private var words: Set<String> = emptySet()

    /** Whether the words were filled in once (update). */
    @Volatile
    var isLoaded = false
        private set

    /** Replaces the words; blank ones are dropped. */
    fun update(newWords: Set<String>) {
        words = newWords.filter { it.isNotBlank() }.toSet()
        isLoaded = true
    }

    /** The words that occur in content, each once, in the order of the word set. */
    fun matchWords(content: String?, context: MatchContext): List<String> {
        if (content.isNullOrEmpty()) return emptyList()
        return words.filter { content.contains(it, context.ignoreCase) }
    }

    companion object {
        @JvmField
        val defaultContext = MatchContext(ignoreCase = true)

        private val cache by lazy { SenWordCache() }

        @JvmStatic
        fun instance(): SenWordCache = cache

        @JvmStatic
        fun getInstance(): SenWordCache = cache
    }
}
