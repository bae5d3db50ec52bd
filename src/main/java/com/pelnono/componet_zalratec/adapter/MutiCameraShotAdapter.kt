package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the muti user camera queue screen, which holds it in adapter.
 */
class MutiCameraShotAdapter
