package com.pelnono.imdb.db.entity

/**
 * Base of the items of selectable lists.
 */
open class BaseListItem
