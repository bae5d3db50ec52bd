package kotlinx.android.synthetic.main.layout_recyclerview

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.view.EmptyView

// View accessors for layout layout_recyclerview, in the form the Kotlin Android Extensions plugin
// generates (written by hand: the plugin does not run here).

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)

val Fragment.baseRecyclerView: RecyclerView?
    get() = view?.findViewById(R.id.baseRecyclerView)

val Fragment.baseEmptyView: EmptyView?
    get() = view?.findViewById(R.id.baseEmptyView)
