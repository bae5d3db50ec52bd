package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the expire zalra tec card screen, which holds it in expireCardAdapter.
 */
class ExpireZalraTecCardAdapter
