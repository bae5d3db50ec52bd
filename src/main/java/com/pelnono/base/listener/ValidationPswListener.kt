package com.pelnono.base.listener

/** Told of the security-password check of ValidationPswDialog. */
interface ValidationPswListener
