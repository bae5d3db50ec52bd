package kotlinx.android.synthetic.main.activity_common_list_base

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R

// View accessors for layout activity_common_list_base (with its included layout_recyclerview_base),
// in the form the Kotlin Android Extensions plugin generates (written by hand: the plugin does not run here).

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)

val Activity.tvBottomBtn: TextView?
    get() = findViewById(R.id.tv_bottom_btn)
