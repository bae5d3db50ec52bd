package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * Base of the contact items shown in contact lists.
 */
open class BaseContacts : Serializable
