/*
 * Pairs a text with a drawable id, exposed as a nullable Int although the constructor requires
 * one.
 */
package com.pelnono.user.model.entity

class ThirdPartyLoginEntity(val text: String, drawableId: Int) {
    val drawableId: Int? = drawableId
}
