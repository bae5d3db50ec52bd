package kotlinx.android.synthetic.main.activity_base_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.view.EmptyView

// View accessors for layout activity_base_list, in the form the Kotlin Android Extensions plugin
// generates (written by hand: the plugin does not run here).

val Activity.baseRefreshLayout: SwipeRefreshLayout?
    get() = findViewById(R.id.baseRefreshLayout)

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)
