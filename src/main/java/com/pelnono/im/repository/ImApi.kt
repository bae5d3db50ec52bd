/*
 * Exposes a Retrofit-created implementation of Service as a singleton through delegation.
 */
package com.pelnono.im.repository

import com.pelnono.base.App

object ImApi:Service by  App.instance.httpManager.getRetrofit().create(
    Service::class.java)
