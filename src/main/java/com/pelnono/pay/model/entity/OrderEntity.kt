package com.pelnono.pay.model.entity

import java.io.Serializable

/**
 * An order of the signed-in user, as the order list gives it; no caller reads its fields yet.
 */
class OrderEntity : Serializable
