/*
 * Orders code strings with "☆" first, "#" last and the rest by natural String order; equal strings
 * give 0.
 */
package app.sort

class CodeStringComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return when {
            o1 == o2 -> 0
            "☆" == o1 -> -1
            "☆" == o2 -> 1
            "#" == o1 -> 1
            "#" == o2 -> -1
            else -> o1.compareTo(o2)
        }
    }
}
