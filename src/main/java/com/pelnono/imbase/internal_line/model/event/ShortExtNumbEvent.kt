package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imdb.db.entity.GetShortNumbExtEntity

/** An extension of a short number is to be set (the entry the user picked). */
class ShortExtNumbEvent(val item: GetShortNumbExtEntity?)
