/*
 * When the keyboard's search action fires, search posts a JSON query to the suggestion service on
 * the lifecycle scope. On success it refills the adapter with the returned places and the keyword.
 * Tapping a row converts that suggestion through toAddress and closes the screen with it as the
 * result.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.LocationApiHolder
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.location.R
import com.pelnono.location.adapter.SearchAddressAdapter
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.model.tdt.TdtSuggests
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 搜索地址: looks a keyword up in the map's place suggestions; the tapped place goes back as a
 * UserAddresss under "data". Every caller gets it under request code 9919, and the caller's own
 * code travels as the "from" extra.
 */
class SearchAddressActivity : BaseActivity() {

    /**
     * The adapter is created once with an empty list. Each search clears and refills that same
     * list in place.
     */
    private val adapter = SearchAddressAdapter(R.layout.item_search_address, ArrayList())

    override fun getLayoutId(): Int = R.layout.activity_search_address

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_search_address)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val input = findViewById<EditText>(R.id.et_search_address)
        // The listener returns true only for the search action, which consumes it. Other actions
        // keep their default handling.
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        adapter.setItemClickListener { _, item, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("data", item.toAddress()))
            finish()
        }
    }

    private fun search(keyWord: String) {
        // Input that is blank after trimming does nothing, and the previous results stay on
        // screen.
        if (keyWord.isEmpty()) return
        val postStr = JSONObject().apply {
            put("keyWord", keyWord)
            // The bound spans the full longitude and latitude range, so results are not limited to
            // a region. start 0 with count 20 asks for the first 20 matches.
            put("mapBound", "-180,-90,180,90")
            put("level", 12)
            put("queryType", 4)
            put("start", 0)
            put("count", 20)
        }.toString()
        // The coroutine is tied to the activity's lifecycle, so it is cancelled when the activity
        // is destroyed and never touches the adapter afterwards.
        lifecycleScope.launch {
            try {
                val res = LocationApiHolder.service.searchSuggests(postStr = postStr, tk = "YOUR_TDT_TOKEN").await()
                // Keyword and list change only after a successful reply. A null suggests leaves
                // the list empty.
                adapter.searchContent = keyWord
                adapter.list.clear()
                res.suggests?.let { adapter.list.addAll(it) }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                // Any failure shows its message, or an empty one if there is none, and leaves the
                // list as it was.
                ToastUtils.error(e.message ?: "")
            }
        }
    }

    /** lonlat reads "lon,lat"; a missing or bad one leaves both at 0. */
    private fun TdtSuggests.Result.toAddress() = UserAddresss().also {
        it.point = name
        it.address = address
        // "116.39,39.91" gives longitude 116.39 and latitude 39.91. "116.39,x" drops the bad part,
        // leaving size 1, and "1,2,3" has size 3. In both cases the coordinates keep their 0.0.
        val lonLat = lonlat?.split(",")?.mapNotNull { v -> v.trim().toDoubleOrNull() }
        if (lonLat != null && lonLat.size == 2) {
            it.longitude = lonLat[0]
            it.latitude = lonLat[1]
        }
    }

    companion object {
        fun startActivityForResult(activity: Activity, from: Int) {
            val intent = Intent(activity, SearchAddressActivity::class.java).putExtra("from", from)
            activity.startActivityForResult(intent, 9919)
        }
    }
}
