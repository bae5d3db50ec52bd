package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.NameCardDetailAdapter
import com.pelnono.imbase.adapter.itemView.nameCardStyleCallback
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.user.utils.UserCheckUtils

/**
 * A shared name card (opened from a card message by the card's id), loaded by its id: the person
 * it stands for (avatar, name, enterprise and position, as the card bubble shows them) and its
 * contacts.
 */
class NameCardDetailActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(NameCardViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_name_card_detail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val contacts = NameCardDetailAdapter(this, false)
        findViewById<RecyclerView>(R.id.baseRecyclerView).init(contacts)
        viewModel.cardDetail.observe(this) { card ->
            UserCheckUtils.instance.loadUserOrDefault(
                card.userId ?: 0,
                nameCardStyleCallback(findViewById(R.id.item_avatar), findViewById(R.id.item_title), findViewById(R.id.item_sub_title), findViewById(R.id.item_flex_layout))
            )
            contacts.setData(ArrayList(card.userContacts.orEmpty()))
        }
        viewModel.loadCardDetail(intent.getLongExtra(EXTRA_CARD_ID, 0))
    }

    companion object {
        private const val EXTRA_CARD_ID = "cardId"

        /** A null id is looked up as 0. */
        fun startActivity(context: Activity, cardId: Long?) {
            context.startActivity(Intent(context, NameCardDetailActivity::class.java).putExtra(EXTRA_CARD_ID, cardId ?: 0L))
        }
    }
}
