package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 步态用户
 */
class GaitUser : Serializable
