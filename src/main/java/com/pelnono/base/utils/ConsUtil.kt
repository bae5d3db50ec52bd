package com.pelnono.base.utils

/** Star signs (constellations) of birthdays. */
object ConsUtil {
    private val names = arrayOf(
        "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
        "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"
    )

    /** The day of each month (January first) on which the next sign begins. */
    private val firstDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    /** The sign of a date written year-month-day, month 1 to 12 ("1990-3-5" gives Pisces). */
    @JvmStatic
    fun getCons(date: String): String {
        val (_, month, day) = date.split("-").map { it.trim().toInt() }
        return if (day < firstDays[month - 1]) names[month - 1] else names[month]
    }
}
