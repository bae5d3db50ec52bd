/*
 * Each option carries a fixed string code in language, read from the constant itself.
 */
package com.pelnono.base.model

enum class LanguageType(val language: String) {
    CHINESE("ch"),
    ENGLISH("en"),
    FOLLOW_SYSTEM("follow_system")
}
