package utils

/**
 * Text checks for the lines OCR reads off a resident ID card (18-character numbers: 17 digits and
 * a digit or X).
 */
object IdCardChecks {
    private val CODE_ID = Regex("\\d{17}[\\dXx]")

    /** The whole line is an ID number. */
    fun isCodeId(text: String): Boolean = CODE_ID.matches(text.trim())

    /** The line reads like an ID number once spaces are dropped: 15 to 18 digits, maybe ending in X. */
    fun isCodeIdLike(text: String): Boolean = Regex("\\d{14,17}[\\dXx]").matches(text.replace(" ", ""))

    /** The name on a line that carries only the name (spaces dropped). */
    fun extractName(text: String): String = text.replace(" ", "").trim()

    /** The line carries text only the photo side of the card has (birth date, address). */
    fun isFrontText(text: String): Boolean = text.contains("出生") || text.contains("住址")
}
