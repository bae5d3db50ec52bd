package com.pelnono.pay.model.entity

import java.io.Serializable

/**
 * An Alipay app trade the server opened for an order; no caller reads its fields yet.
 */
class AlipayTradeAppEntity : Serializable
