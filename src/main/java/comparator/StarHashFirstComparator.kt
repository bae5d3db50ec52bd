/*
 * Gives strings an order for sorted collections or sort calls, with two marker strings overriding
 * plain ordering.
 */
package comparator

import java.util.Comparator

/**
 * ☆ 排在最前，# 排在最后，其余按自然顺序
 */
class StarHashFirstComparator : Comparator<String> {

    override fun compare(o1: String, o2: String): Int {
        return when {
            // Checked first, so "#" against "#" yields 0. Other strings compare by UTF-16 code
            // unit, so "B" sorts before "a".
            o1 == o2 -> 0
            "☆" == o1 -> -1
            "☆" == o2 -> 1
            "#" == o1 -> 1
            "#" == o2 -> -1
            else ->  o1.compareTo(o2)
        }
    }
}
