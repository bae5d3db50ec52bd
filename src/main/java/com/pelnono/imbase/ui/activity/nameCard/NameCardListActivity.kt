/*
 * Displays the user's name cards in a list and offers actions to add, share, delete or edit them.
 * The cards are loaded through NameCardViewModel. An optional NameCardAuthModel taken from the
 * intent changes two actions: adding offers a choice between a personal and an enterprise card,
 * and sharing hands the card to BindAuthUtils and closes the screen. Without that model, sharing
 * opens a NameCardShare sheet, and a result with request code 0 sends the card to the returned
 * contacts. The adapter's list is edited in place by the delete observer and setNewItem, and each
 * edit is followed by notifyDataSetChanged.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.CardListAdapter
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.imbase.widget.NameCardShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *Describe: 名片列表
 */

class NameCardListActivity : BaseActivity() {

	private lateinit var listAdapter: CardListAdapter
	private val viewModel: NameCardViewModel by lazy {
		ViewModelProvider(this).get(NameCardViewModel::class.java)
	}
	/**
	 * Read from the "extra_data_model" extra in getIntentData; null means plain management mode.
	 */
	private var cardAuthModel: NameCardAuthModel? = null
	//分享名片
	private var shareCard: NameCardModel? = null
	private var nameCardShare: NameCardShare? = null

	override fun showBottomToolBar(): Boolean = true

	companion object {
		fun startActivity(context: Context) {
			context.startActivity(
				Intent(
					context, NameCardListActivity::class.java
				)
			)
		}

		fun startActivity(context: Context, cardAuthModel: NameCardAuthModel?) {
			context.startActivity(
				Intent(
					context, NameCardListActivity::class.java
				).apply {
					// The key must match the one read in getIntentData.
					putExtra("extra_data_model", cardAuthModel)
				}
			)
		}
	}

	override fun getIntentData() {
		cardAuthModel = intent.getParcelableExtra<NameCardAuthModel>("extra_data_model")
	}

	override fun getLayoutId(): Int = R.layout.activity_base_list

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		setHeadTitle(getString(R.string.business_card))
		// The app name is used as the subtitle only when no previous title was passed in.
		if (TextUtils.isEmpty(preTitle)) {
			setSubTitle(getString(R.string.back_title_format, getString(R.string.app_name)))
		}
		listAdapter = CardListAdapter()
		findView<RecyclerView>(R.id.baseRecyclerView)?.init(listAdapter)
		// Pull-to-refresh is disabled, so the list only changes through getData, the observers and
		// setNewItem.
		findView<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
	}

	override fun initBottomToolBar() {
		super.initBottomToolBar()
		val list = ArrayList<BottomMenuEntity>()
		list.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_card))
		bottomToolBar?.setBottomMenus(list)
		bottomToolBar?.setItemClickListener { _, _, _ ->
			if (null == cardAuthModel) {
				NameCardEditActivity.startActivity(this)
			} else {
				// The auth model's user is saved before the choice dialog is shown.
				cardAuthModel?.user?.let {
					UserCheckUtils.getInstance().saveUser(it)
				}
				
				val item = ArrayList<BottomActionItemModel>()
				item.add(BottomActionItemModel(context.getString(R.string.personal_card), 1))
				item.add(BottomActionItemModel(context.getString(R.string.enterprise_card), 0))

				// The callback receives the chosen item's value: 1 (personal) opens an empty
				// editor, and 0 (enterprise) passes the auth model to the editor.
				PopBottomActionDialog(context, getString(R.string.add_card), item) {
					if (1 == it) {
						NameCardEditActivity.startActivity(this)
					} else {
						NameCardEditActivity.startActivity(this, cardAuthModel)
					}
				}.showAtBottom(window.decorView)
			}
		}
	}

	override fun getData() {
		super.getData()
		viewModel.loadCardList()
		viewModel.cardList.observe(this, Observer {
			// The cast assumes that the LiveData value is an ArrayList.
			setViewDataFn(it as ArrayList<NameCardModel>)
		})

		viewModel.deletedId.observe(this, Observer { id ->
			listAdapter.list.iterator().apply {
				while (this.hasNext()) {
					if (id == this.next().id) {
						this.remove()
					}
				}
			}
			listAdapter.notifyDataSetChanged()
		})
	}

	override fun bindEventListener() {
		super.bindEventListener()
		listAdapter.setItemClickListener { view, model, _ ->
			when (view.id) {
				R.id.ll_share_card -> {
					if (cardAuthModel == null) {
						shareCard = model
						nameCardShare = NameCardShare(this).apply {
							showAtBottom(window.decorView)
						}
					} else {
						// In authorization mode the tapped card is bound through BindAuthUtils and
						// the screen is finished instead of being shared.
						BindAuthUtils.getInstance().bindCardAuth(this, model, 107)
						AppManager.instance().finishActivity(this)
					}
				}
				R.id.ll_delete_card -> {
					CommonConfirmDialog(this).apply {
						setData(getString(R.string.confirm_dele_namecard))
						setConfirmText(R.string.sure_del, true)
						// The deletion runs only after confirmation; the list is then updated when
						// deletedId emits.
						setSureResponse {
							viewModel.deleteCard(model.id)
						}
					}.show()
				}
				else -> {
					NameCardEditActivity.startActivity(this, model)
				}
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only OK results are handled: 0 carries the share contacts, and 11256 returns a created
		// or edited card under "data".
		if (Activity.RESULT_OK == resultCode) {
			when (requestCode) {
				0 -> {
					goShare(data)
				}
				11256 -> {
					val item = data?.getParcelableExtra<NameCardModel>("data")
					item?.let { setNewItem(it) }
				}
			}
		}
	}

	private fun setNewItem(cardModel: NameCardModel) {
		//存在更新 不存在新增
		val list = listAdapter.list

		// This is an upsert: a card whose id sits at index 2 is replaced there, and an unknown id
		// is inserted at index 0 so new cards appear on top.
		val index = list.indexOfFirst {
			it.id == cardModel.id
		}

		if (index >= 0) {
			list[index] = cardModel
		} else {
			list.add(0, cardModel)
		}

		listAdapter.notifyDataSetChanged()
	}

	@Suppress("UNCHECKED_CAST")
	private fun goShare(data: Intent?) {
		nameCardShare?.dismiss()
		// The !! throws if the result has no intent; the contacts are expected as a serialized
		// ArrayList under "data".
		val contacts: ArrayList<ContactEntity> = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>

		// Each message gets a timestamp one higher than the previous one, e.g. serverTime 1000
		// with three contacts gives 1001, 1002 and 1003, which keeps them distinct and ordered.
		var time = App.getInstance().serverTime

		for (model in contacts) {
			time++
			val table: ChatMsgTable =
					ChatMsgAssembleUtils.getInstance().assembleContactMsg(model, model.id, 2, false, time).apply {
				msgType = 502
				// If shareCard is null both ids fall back to 0; if remark is null neither is set.
				remark?.cardUserId = shareCard?.userId ?: 0
				remark?.cardReferrerUserId = shareCard?.id ?: 0
			}
			MsgSendHelper.addToSendQueue(table)
		}
		// The toast appears after a fixed 500 ms delay and does not wait for the queued sends.
		GlobalScope.launch {
			Thread.sleep(500)
			ToastUtils.success(com.pelnono.imbase.R.string.name_card_share_success)
		}
	}

	private fun setViewDataFn(data: ArrayList<NameCardModel>) {
		listAdapter.setData(data)
		findView<EmptyView>(R.id.baseEmptyView)?.let {
			// The empty view shows NO_DATA only for an empty list and is dismissed otherwise.
			it.state = if (data.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
		}
	}
}
