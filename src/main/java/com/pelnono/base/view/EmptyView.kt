package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.pelnono.base.R
import com.pelnono.base.databinding.EmptyViewBinding
import com.pelnono.base.extensions.getInflater

/**
 * The empty/failed state of a list: hidden on DISMISS, the "no data" message on NO_DATA and the
 * failure message on LOAD_FAILED.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class Status { DISMISS, NO_DATA, LOAD_FAILED }

    private val binding: EmptyViewBinding
    private var emptyMsg: CharSequence = context.getString(R.string.no_data)

    // Assigning state shows it, as setState does.
    @set:JvmName("assignState")
    var state: Status = Status.DISMISS
        set(status) {
            field = status
            when (status) {
                Status.DISMISS -> visibility = GONE
                Status.NO_DATA -> {
                    binding.tvEmptyMsg.text = emptyMsg
                    visibility = VISIBLE
                }
                Status.LOAD_FAILED -> {
                    binding.tvEmptyMsg.setText(R.string.load_failed)
                    visibility = VISIBLE
                }
            }
        }

    init {
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(context.getInflater(), R.layout.empty_view, this, true)
        setState(Status.DISMISS)
    }

    fun setState(status: Status) {
        state = status
    }

    /** Hides the view: the list has data. */
    fun setNotEmpty() = setState(Status.DISMISS)

    fun setEmptyMsg(@StringRes resId: Int) {
        emptyMsg = context.getString(resId)
        if (state == Status.NO_DATA) binding.tvEmptyMsg.text = emptyMsg
    }

    /** Sets the picture and message shown for "no data". */
    fun setEmptyIconAndMsg(@DrawableRes iconId: Int, @StringRes resId: Int) {
        binding.ivEmpty.setImageResource(iconId)
        setEmptyMsg(resId)
    }

    /** Sets the "no data" message and shows it. */
    fun setEmptyMsgVisible(@StringRes resId: Int) {
        setEmptyMsg(resId)
        setState(Status.NO_DATA)
    }
}
