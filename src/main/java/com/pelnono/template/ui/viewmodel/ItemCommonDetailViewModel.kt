/*
 * Represents one row of the detail list as bindable fields plus three binding commands. The layout
 * sends clicks, long clicks and switch changes to clickCommand, longClickCommand and
 * checkedCommand. These forward to the item click, secondary click and switch listeners, and a
 * listener left null makes its event do nothing. Rows are built by setting fields and chaining
 * withItemClick and withSecondaryClick.
 */
package com.pelnono.template.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.util.callback.Action
import app.util.callback.BindingCommand
import app.util.callback.ValueCallback
import com.pelnono.base.App
import com.pelnono.base.extensions.resourceIdToUriString
import com.pelnono.lib_template.R

open class ItemCommonDetailViewModel {
    private var itemClickListener: ((ItemCommonDetailViewModel) -> Unit)? = null
    var secondaryClickListener: ((ItemCommonDetailViewModel) -> Unit)? = null
        private set
    var switchListener: ((Boolean) -> Unit)? = null
        private set
    var payload: Any? = null

    val title: ObservableField<String> = ObservableField()

    /**
     * CommonDetailViewModel uses this value to choose the row layout: 0 title, 1 switch, 2 common
     * row, 3 tabs.
     */
    val icon = ObservableField<Int>()

    /**
     * Holds a color resource id rather than a resolved color value.
     */
    val bgColor = ObservableField(R.color.transparent)

    val iconColor = ObservableField(0)

    val extra = ObservableField<Any>()

    val badge = ObservableField<Int>()

    val subtitle = ObservableField<String>()

    val enabled = ObservableBoolean(false)

    val showSwitch = ObservableBoolean(false)

    val visible = ObservableBoolean(true)

    val showTitle = ObservableBoolean(false)

    val showSubtitle = ObservableBoolean(false)

    val showIcon = ObservableBoolean(false)

    val showDivider = ObservableBoolean(false)

    /**
     * Starts as the same default user image URI as imageUriDefault.
     */
    val imageUri = ObservableField(
        resourceIdToUriString(R.drawable.image_default_user)
    )
    val avatarRes = ObservableInt(com.pelnono.base.R.drawable.img_default_avatar)

    val showAvatar = ObservableBoolean(false)

    val enabledSwitch = ObservableBoolean(false)

    val switchChecked = ObservableBoolean(false)

    val hint = ObservableField("")

    /**
     * Holds a styleable index rather than a color value.
     */
    val subTextColor = ObservableField(R.styleable.app_color_attrs_subTextColor)

    val imageUriDefault = ObservableField(resourceIdToUriString(R.drawable.image_default_user))

    /**
     * Read from App.instance when the row is constructed, so the application instance must exist
     * before any row is created.
     */
    val iconFont = ObservableField(App.instance.getText(R.string.iconfont_itemRight).toString())

    val checkedCommand = BindingCommand(object : ValueCallback<Boolean> {
        override fun call(t: Boolean) {
            switchListener?.invoke(t)
        }
    })

    val clickCommand = BindingCommand<Any>(object : Action {
        override fun call() {
            itemClickListener?.invoke(this@ItemCommonDetailViewModel)
        }
    })

    val longClickCommand = BindingCommand<Any>(object : Action {
        override fun call() {
            secondaryClickListener?.invoke(this@ItemCommonDetailViewModel)
        }
    })

    open fun getItemClickListener(): ((ItemCommonDetailViewModel) -> Unit)? = itemClickListener

    open fun setItemClickListener(listener: ((ItemCommonDetailViewModel) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Goes through the open setter, so a subclass override of setItemClickListener also applies
     * here. Returns this row for chaining.
     */
    fun withItemClick(listener: ((ItemCommonDetailViewModel) -> Unit)?): ItemCommonDetailViewModel {
        setItemClickListener(listener)
        return this
    }
    /**
     * Sets the field directly without any setter and returns this row through apply.
     */
    fun withSecondaryClick(listener: ((ItemCommonDetailViewModel) -> Unit)?)= apply {
        secondaryClickListener = listener
    }

}
