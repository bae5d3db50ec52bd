/*
 * A plain holder for the inflated header view; the adapter sets its text.
 */
package com.pelnono.work.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
