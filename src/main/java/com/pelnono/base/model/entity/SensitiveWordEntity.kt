package com.pelnono.base.model.entity

/** A sensitive word of the identify service's word list, with its list number. */
data class SensitiveWordEntity(var id: Long = 0, var word: String? = null, var number: Long = 0)
