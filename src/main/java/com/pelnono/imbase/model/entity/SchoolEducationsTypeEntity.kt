package com.pelnono.imbase.model.entity

import java.io.Serializable

/**
 * @desc 学校学历选择entity
 */
class SchoolEducationsTypeEntity(var educationsOptions: Int, var educationsName: String) :
    Serializable
