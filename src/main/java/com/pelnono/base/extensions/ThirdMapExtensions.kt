package com.pelnono.base.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands the place to a map app for navigation (a geo: view intent). A burn-after-reading message
 * (isFire) hands over its coordinates only, without the place name. Without a map app nothing opens.
 */
fun intentThirdMap(context: Context, address: String?, lat: Double, lon: Double, isFire: Boolean) {
    val label = if (isFire || address.isNullOrEmpty()) "" else "(" + Uri.encode(address) + ")"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon$label"))
    if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
}
