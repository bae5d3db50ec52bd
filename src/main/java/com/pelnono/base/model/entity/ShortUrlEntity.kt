package com.pelnono.base.model.entity

/** The full address a short link code stands for. */
data class ShortUrlEntity(var code: String? = null, var url: String? = null)
