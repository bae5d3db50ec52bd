package com.pelnono.pay.model.entity

import java.io.Serializable

/**
 * A WeChat Pay app trade the server opened for an order; no caller reads its fields yet.
 */
class WxPayTradeAppEntity : Serializable
