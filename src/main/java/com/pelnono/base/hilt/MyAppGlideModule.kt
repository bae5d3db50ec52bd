/*
 * Sets Glide's app-wide options. It uses a disk LRU cache in the app cache directory and, by
 * default, decodes to ARGB_8888 and caches both source data and transformed images on disk.
 */
package com.pelnono.base.hilt

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        builder.setDiskCache(
            DiskLruCacheFactory(
                context.cacheDir.toString() + "/image_manager_disk_cache",
                memoryCacheSizeBytes,
            ),
        )
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL),
        )
        super.applyOptions(context, builder)
    }

    companion object {
        /**
         * 1024 * 1024 * 1024 is 1,073,741,824 bytes, used as the disk cache size limit; as a var,
         * a change takes effect only if made before Glide applies these options.
         */
        var memoryCacheSizeBytes = (1024 * 1024 * 1024).toLong()
    }
}
