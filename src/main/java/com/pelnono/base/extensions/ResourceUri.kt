package com.pelnono.base.extensions

import android.content.ContentResolver
import com.pelnono.base.App

/** The android.resource:// address of one of the app's resources, for image loaders that take a URI string. */
fun resourceIdToUriString(resId: Int): String =
    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${App.instance.packageName}/$resId"
