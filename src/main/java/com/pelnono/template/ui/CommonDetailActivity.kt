/*
 * Reads a TemplateConfig from the intent, finds the handler registered under its id in
 * CommonBusniessMapScanner, and lets that handler fetch data into the view model. Each value of
 * viewModel.data clears the row list, has the handler rebuild it, and redraws the RecyclerView
 * through RowAdapter, which reads that same list. The handler holds the activity only through a
 * WeakReference and is told of activity results and destruction.
 */
package com.pelnono.template.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.lib_template.R
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import me.tatarka.bindingcollectionadapter2.ItemBinding
import templatedetail.CommonDetailHandler
import java.lang.ref.WeakReference

/**
 * Template detail screen: the handler registered under the config's id loads the data and turns
 * it into rows (title, switch, common and tab rows); a tap on a row runs its click command.
 */
@AndroidEntryPoint
class CommonDetailActivity : Hilt_CommonDetailActivity() {
    /**
     * Made with the activity, one per instance; its items list is shared by RowAdapter, the data
     * observer and the handler.
     */
    val viewModel = CommonDetailViewModel<Any?>()
    private var handler: CommonDetailHandler<Any?>? = null

    override fun getLayoutId() = R.layout.activity_common_detail

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun initValue() {
        super.initValue()
        // The config travels under the extra key "config"; a missing or wrongly typed extra ends
        // setup before the title, list or handler are set.
        val config = intent.extras?.get("config")
            as? TemplateConfig<Any?> ?: return
        setHeadTitle(config.title)
        // A null id, or an id with no registered handler, also ends setup here, after the title is
        // set, leaving the list without an adapter.
        val handler: CommonDetailHandler<Any?> =
            CommonBusniessMapScanner.INSTANCE.getConfig(config.id ?: return) ?: return
        // Kept so onActivityResult and onDestroy can reach the handler; it stays null when setup
        // returned early, and those calls are then skipped.
        this.handler = handler
        handler.initContext(WeakReference(this))
        val list = findViewById<RecyclerView>(R.id.rv_common_detail)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RowAdapter(viewModel)
        // Each new data value replaces every row: clear, rebuild through the handler, then a full
        // redraw, because RowAdapter registers no callback on the ObservableList.
        viewModel.data.observe(this) { data ->
            viewModel.items.clear()
            handler.composeViewCreate(data, viewModel.items, viewModel)
            list.adapter?.notifyDataSetChanged()
        }
        viewModel.addDisposable(handler.requestDetailData(config, viewModel))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the handler update rows from the result, then redraws all rows.
        handler?.onActivityResult(viewModel.items, requestCode, resultCode, data)
        findViewById<RecyclerView>(R.id.rv_common_detail)?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        handler?.onDestroy()
        super.onDestroy()
    }

    /** Rows in the layout the view model picks for each item. */
    private class RowAdapter(private val viewModel: CommonDetailViewModel<*>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The same list object the observer refills, so counts and binds always read the current
         * rows.
         */
        private val items: ObservableList<ItemCommonDetailViewModel> = viewModel.items

        override fun getItemCount() = items.size

        /**
         * The view type is the layout resource that the view model's item binding picks for this
         * item, so onCreateViewHolder inflates viewType directly.
         */
        override fun getItemViewType(position: Int): Int {
            val binding = ItemBinding.of(viewModel.itemBinding)
            binding.onItemBind(position, items[position])
            return binding.layoutRes()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Shows the title, or the extra's text when the title is null.
            holder.itemView.findViewById<TextView>(R.id.tv_template_item_title)?.text =
                item.title.get() ?: item.extra.get()?.toString()
            // the right hint (a row's own action, e.g. add or remove): a tap runs the secondary click
            holder.itemView.findViewById<TextView>(R.id.tv_template_item_hint)?.apply {
                text = item.hint.get()
                visibility = if (item.hint.get().isNullOrEmpty()) View.GONE else View.VISIBLE
                setOnClickListener { item.longClickCommand.execute() }
            }
            // A hidden row is GONE but still counts as a position.
            holder.itemView.visibility = if (item.visible.get()) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { item.clickCommand.execute() }
            holder.itemView.setOnLongClickListener { item.longClickCommand.execute(); true }
        }
    }
}
