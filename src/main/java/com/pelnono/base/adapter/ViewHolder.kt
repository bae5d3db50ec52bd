/*
 * A RecyclerView holder that caches each child view by id and offers setters that find a view,
 * change it and return the same holder, so several updates can be chained in one bind. Every
 * id-based setter goes through getView, so its first use of an id pays for findViewById and later
 * uses read the cache. Click setters wrap the callback in a SingleClickListener and hand it to
 * setViews with the target view.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import java.io.File

open class ViewHolder(var context: Context, itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    /** The context, for callers that ask getContext(). */
    @JvmName("contextOf")
    fun getContext(): Context = context

    /**
     * The layout is inflated with attachToRoot false: parent only supplies layout params, and
     * RecyclerView attaches the item view itself.
     */
    constructor(context: Context, parent: ViewGroup, @LayoutRes layoutId: Int) :
            this(context, LayoutInflater.from(context).inflate(layoutId, parent, false))

    /**
     * Filled lazily by getView and never cleared, so each id keeps resolving to the first view
     * found for it.
     */
    private val views: SparseArray<View> = SparseArray()

    // Looks the view up once and caches it by id.
    fun <T : View> getView(viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            // A missing id throws IllegalArgumentException instead of returning null, so a wrong
            // id fails at the first setter that uses it.
            view = itemView.findViewById<View>(viewId) ?: throw IllegalArgumentException("not found id")
            views.put(viewId, view)
        }
        // The cast to T is unchecked, so asking for the wrong view type fails with
        // ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    fun gone(@IdRes viewId: Int): ViewHolder {
        getView<View>(viewId).gone()
        return this
    }

    fun gone(view: View): ViewHolder {
        view.gone()
        return this
    }

    fun loadThumbImage(@IdRes viewId: Int, url: String?, defaultImg: Int): ViewHolder {
        val iv: ImageView = getView(viewId)
        val cover=if (url?.startsWith("https")==true || url == null || !File(url).exists())
             url?.replace(".mp4","_thum.jpeg")
             else url
        iv.load(cover, defaultImg)
        return this
    }

    fun setBackgroundColor(@IdRes viewId: Int, backgroundColor: Int): ViewHolder {
        getView<View>(viewId).setBackgroundColor(backgroundColor)
        return this
    }

    fun setBackgroundRes(@IdRes viewId: Int, backgroundRes: Int): ViewHolder {
        getView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    fun setClickListener(@IdRes viewId: Int, f: (View) -> Unit): ViewHolder {
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) = f(v)
        }, getView(viewId))
        return this
    }

    /**
     * Each id gets its own listener instance, all calling the same f with the clicked view.
     */
    fun setClickListener(@IdRes viewIds: IntArray, f: (View) -> Unit): ViewHolder {
        viewIds.forEach {
            setViews(object : SingleClickListener() {
                override fun onSingleClick(v: View) = f(v)
            }, getView(it))
        }
        return this
    }

    fun setImage(@IdRes viewId: Int, url: String): ViewHolder {
        getView<ImageView>(viewId).load(url)
        return this
    }

    fun setImage(@IdRes viewId: Int, url: String?, defaultImg: Int): ViewHolder {
        getView<ImageView>(viewId).load(url, defaultImg)
        return this
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int): ViewHolder {
        getView<ImageView>(viewId).setImageResource(resId)
        return this
    }

    fun setText(@IdRes viewId: Int, text: CharSequence?): ViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setText(@IdRes viewId: Int, text: String?): ViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    /**
     * The string is resolved through the holder's context field.
     */
    fun setText(@IdRes viewId: Int, @StringRes resId: Int): ViewHolder {
        getView<TextView>(viewId).text = context.getString(resId)
        return this
    }

    /**
     * Takes an already resolved color int; for an R.color id use setTextColorRes, which resolves
     * it with ContextCompat.
     */
    fun setTextColor(@IdRes viewId: Int, @ColorInt textColorRes: Int): ViewHolder {
        getView<TextView>(viewId).setTextColor(textColorRes)
        return this
    }

    fun setTextColorRes(@IdRes viewId: Int, @ColorRes textColorRes: Int): ViewHolder {
        getView<TextView>(viewId).setTextColor(ContextCompat.getColor(context, textColorRes))
        return this
    }

    fun setTextSize(@IdRes viewId: Int, textSize: Float): ViewHolder {
        // The size is taken in raw pixels, not sp, so callers must convert scaled sizes first.
        getView<TextView>(viewId).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        return this
    }

    fun setVisible(@IdRes viewId: Int, visible: Boolean): ViewHolder {
        // Hiding uses GONE, which frees the view's layout space; setVisibleOrInvisible uses
        // INVISIBLE, which keeps it.
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setVisibleOrInvisible(@IdRes viewId: Int, visible: Boolean): ViewHolder {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun visible(@IdRes viewId: Int): ViewHolder {
        getView<View>(viewId).visible()
        return this
    }

    fun visible(view: View): ViewHolder {
        view.visible()
        return this
    }

}
