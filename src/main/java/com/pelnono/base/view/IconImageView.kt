package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.load

/** An image view for the server's icon library: loadByKey shows the icon cached under that key. */
open class IconImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Shows the icon of [iconKey] (its selected variant when [isSelect]); a key with no icon clears the view. */
    fun loadByKey(iconKey: String, isSelect: Boolean = false) {
        val path = StoragePaths.getIconPath(iconKey, isSelect)
        if (path.isNullOrEmpty()) setImageDrawable(null) else load(path)
    }
}
