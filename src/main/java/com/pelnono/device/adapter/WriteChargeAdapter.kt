package com.pelnono.device.adapter

/**
 * List adapter of the write charge card screen, which holds it in nfcWriteCardAdapter.
 */
class WriteChargeAdapter
