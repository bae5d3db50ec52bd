package com.pelnono.imbase.model.param

/**
 * Body of renaming a group.
 */
class SetGropNameParam(var name: String?)
