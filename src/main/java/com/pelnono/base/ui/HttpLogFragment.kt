/*
 * Shows logged HTTP exchanges as a plain list: up to 200 records are read from the local database
 * at offset 0, and each becomes one multi-line row.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.pelnono.base.db.BaseDb

/** The HTTP exchanges a develop build logged, newest first (the last 200). */
class HttpLogFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // listOfNotNull drops null fields, so a record with no body or response shows only the
        // lines it has, joined by newlines.
        val logs = BaseDb.instance().httpLogDao().query(200, 0).map { log ->
            listOfNotNull(log.date, log.log, log.jsonBody, log.response).joinToString("\n")
        }
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, logs)
        return list
    }
}
