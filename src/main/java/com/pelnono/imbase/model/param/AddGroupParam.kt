package com.pelnono.imbase.model.param

/**
 * Body of adding a friend group: its name.
 */
class AddGroupParam(var name: String?)
