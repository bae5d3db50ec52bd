package com.pelnono.base.model

/** One permission type of assets/permission.json and the functions that need it. */
data class PermissionEntity(
    var type: Int = 0,
    var name: String? = null,
    var dialogPermitContent: String? = null,
    val functions: List<FunctionEntity>? = null
)

/** A function that asks for a permission. */
data class FunctionEntity(
    var type: Int = 0,
    var name: String? = null
)
