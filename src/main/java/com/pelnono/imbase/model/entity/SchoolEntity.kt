package com.pelnono.imbase.model.entity

import java.io.Serializable

/** One school of a SchoolListEntity list. */
class SchoolEntity : Serializable
