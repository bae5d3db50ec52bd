package textformat

/**
 * Readies the plain text of a parsed HTML part for a one-block label: the blank lines the parser
 * leaves after paragraphs are dropped.
 */
object HtmlTextFormatter {
    fun format(text: String): String = text.replace(Regex("\n{2,}"), "\n").trim()
}
