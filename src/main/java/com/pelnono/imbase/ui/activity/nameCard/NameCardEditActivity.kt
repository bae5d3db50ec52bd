/*
 * Shows a screen for creating or editing a name card. The header shows an avatar, a name and
 * labels, taken from the logged-in user, from the card's own user, or from an authorization model
 * passed in. Below it is a list of contact rows. Rows come back from other screens under request
 * codes 20020 and 20021. Saving splits the rows into contacts and addresses, then calls add or
 * modify on the view model. The view model's observers return the card with RESULT_OK and finish.
 * cardModel and authModel come from getIntentData, and initView and setCardHead read them, so the
 * intent must be read before those run.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.NameCardDetailAdapter
import com.pelnono.imbase.databinding.ActivityEditNamecardBinding
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.user.extensions.loadUserAvatarAndName
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.model.entity.Addresses
import com.pelnono.user.model.entity.UserContacts
import com.pelnono.user.utils.UserCheckUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * app端我的编辑名片
 */
class NameCardEditActivity : BaseBindActivity<ActivityEditNamecardBinding>() {

    /**
     * Lazily created and scoped to this activity. getData observes its two LiveData fields, and
     * onDestroy reads them again to choose a toast.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NameCardViewModel::class.java)
    }
    /**
     * Read once when the activity is built. It is used for the header and userId only when no
     * authModel was passed.
     */
    private val userInfo: GetUserInfo = App.instance.getUserInfo
    private var userAvatar: ImageView? = null
    var userName: TextView? = null
    var flexboxLayout: FlexboxLayout? = null
    private var adapter: NameCardDetailAdapter? = null

    /**
     * Null until getIntentData or initView fills it. Whether its id is present decides add versus
     * modify.
     */
    private var cardModel: NameCardModel? = null
    var calendar: Calendar = Calendar.getInstance()

    /**
     * A card passed in without an id counts as new. The addedId observer sets the id only after
     * the server creates the card.
     */
    private fun isEdit() = cardModel?.id != null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_namecard
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.business_card_info))
        // No card came with the intent, so a new one is created. Its code is the auth token, which
        // is null when there is no authModel.
        if (cardModel == null) {
            cardModel = NameCardModel()
            cardModel?.code = authModel?.token
        }
        userAvatar = findViewById(R.id.item_avatar)
        userName = findViewById(R.id.item_title)
        flexboxLayout = findViewById(R.id.item_flex_layout)
        setCardHead()
        initAdapter()

    }

    /**
     * Three cases. With no authModel and no card userId, the header shows the logged-in user. With
     * no authModel but a card userId, it loads that user asynchronously. With an authModel, it
     * uses the authorized user and enterprise name.
     */
    private fun setCardHead() {
        val list = arrayListOf<LabelModel>()
        // Set in every branch. It stays null in the asynchronous branch because that callback adds
        // its own number label.
        var hgSymbol: String?
        if (authModel == null) {
            if (cardModel?.userId == null) {
                userAvatar?.loadAvatar(userInfo.avatar.toString())
                userName?.text = userInfo.nickName
                hgSymbol = getString(R.string.hg_number_format, userInfo.hgNumber)
            } else {
                hgSymbol = null
                // The callback fills the same list later and inserts the views again. The
                // synchronous insertViews below therefore runs first with an empty list in this
                // case.
                UserCheckUtils.getInstance()
                        .loadUserOrDefault(cardModel?.userId ?: 0L) { userBean ->
                            userAvatar?.loadAvatar(userBean.avatar)
                            userName?.text = userBean.uiShowName
                            list.add(LabelModel(getString(R.string.hg_number_format, userBean.hgNumber)))
                            list.add(LabelModel(userBean.position ?: ""))
                            flexboxLayout?.insertViews(list)
                            val btnRight: TextView? = findViewById(R.id.item_sub_title)
                            btnRight?.visible()
                            btnRight?.text = userBean.enterpriseName
                        }
            }
        } else {
            authModel?.user?.let {
                loadUserAvatarAndName(it.id, userAvatar, userName)
            }
            // The position label is added first. The number is then put in front of it at index 0,
            // so the order is number then position.
            hgSymbol = getString(R.string.hg_number_format, authModel?.hgNumber)
            val subTitle: TextView? = findViewById(R.id.item_sub_title)
            subTitle?.visible()
            subTitle?.text = authModel?.enterName
            list.add(LabelModel(authModel?.user?.position ?: ""))
        }
        // Prepending keeps the number first. For example, [position] becomes [number, position].
        hgSymbol?.let {
            list.add(0, LabelModel(it))
        }
        flexboxLayout?.insertViews(list)
        findViewById<View>(R.id.item_action_right)?.visible()
        findViewById<View>(R.id.item_action_name)?.gone()
        findViewById<View>(R.id.item_action_split)?.gone()
        // Birthday and sex are shown only for a card that already exists on the server.
        if (isEdit()) {
            initEditModelTag()
        }
    }

    private fun initEditModelTag() {
        val birthday = cardModel?.birthday
        // Birthday is epoch milliseconds. A value of 0 or null means unset and leaves the row text
        // untouched.
        if ((birthday ?: 0) > 0) {
            //日期
            b.llBirthday.setStyleText(
                    getFormatTime(SimpleDateFormat("yyyy/MM/dd"), birthday
                            ?: 0L)
            )
        }

        val sex = cardModel?.sex
        // A value of 1 shows male and any other non-negative value shows female. Null or a
        // negative value shows nothing.
        if ((sex ?: -1) >= 0) {
            //性别
            b.llSex.setStyleText(if (1 == sex) getString(R.string.male) else getString(R.string.female))
        }
    }

    /**
     * Seeds three header rows with types -2, -3 and -1. Saving skips every negative type, so these
     * rows are never sent.
     */
    private fun initAdapter() {
        val list = arrayListOf<UserContacts>()
        list.add(UserContacts(-2))
        list.add(UserContacts(-3))
        list.add(UserContacts(-1))
        adapter = NameCardDetailAdapter(this)
        adapter?.setData(list)
        b.baseRecyclerView.init(adapter!!)
        if (isEdit()) {
            // Each contact goes right after its header by the type + 3 rule. Each insert goes at
            // header index + 1, so contacts of one type end up in reverse order. For example, A
            // then B of type 1 gives [-2, B, A, …].
            cardModel?.userContacts?.forEach { item ->
                addItem(item)
            }
            // Addresses are wrapped as type 2 rows, so they land after the -1 header.
            cardModel?.addresses?.forEach { item ->
                addItem(UserContacts().apply {
                    type = 2
                    addresses = item
                    tags = item.tags
                    content = item.fullAddress
                })
            }
        }
    }

    //插入到同类型项之后
    private fun addItem(item: UserContacts, isAdd: Boolean = false) {
        // If the adapter is null, a temporary list is used and nothing becomes visible.
        val list = adapter?.list ?: arrayListOf()
        val size = list.size
        if (size > 0) {
            for (index in 0 until size) {
                val compareItem = list[index]
                // In add mode the item arrives carrying its header's type (-1, -2 or -3). It is
                // placed after the header with the same type, then retyped.
                if (isAdd) {
                    if (compareItem.type == item.type) {
                        // Type 0 is the fallback and covers the -3 header. -1 becomes 2 (address)
                        // and -2 becomes 1, which matches the +3 rule used below.
                        item.type = 0
                        when (compareItem.type) {
                            -1 -> {
                                item.type = 2
                            }
                            -2 -> {
                                item.type = 1
                            }
                        }
                        list.add(index + 1, item)
                        break
                    }
                } else {
                    // The item's stored type must equal the header type plus 3. Type 1 goes after
                    // -2, 0 after -3, and 2 after -1. An item with no matching header is not
                    // inserted.
                    if (compareItem.type + 3 == item.type) {
                        list.add(index + 1, item)
                        break
                    }
                }
            }
        }
        // The insert position varies, so the whole list is refreshed.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both observers put the current card in the result under "data" and close the screen. Only
     * one of them fires, depending on whether addCard or modifyCard ran.
     */
    override fun getData() {
        viewModel.addedId.observe(this@NameCardEditActivity, Observer { data ->
            cardModel?.id = data

            // The owner is set only after creation. It is the logged-in user, or the authorized
            // user in the authorization flow.
            if (authModel == null) {
                //APP编辑个人名片
                cardModel?.userId = userInfo.id
            } else {
                //名片授权时使用授权对象的用户id
                cardModel?.userId = authModel?.user?.id
            }

            val intent = Intent()
            // Uses the same "data" key that startActivity uses, so callers can read the card back
            // the same way.
            intent.putExtra("data", cardModel)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this@NameCardEditActivity)
        })

        // The emitted value is ignored. Any emission counts as a finished modify.
        viewModel.modifiedFlag.observe(this@NameCardEditActivity, Observer { _ ->
            val intent = Intent()
            intent.putExtra("data", cardModel)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this@NameCardEditActivity)
        })
    }

    /**
     * One click listener is attached to the birthday and sex rows through setViews and dispatched
     * by view id.
     */
    override fun bindEventListener() {
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.ll_birthday -> {
                        // The picker opens at calendar. calendar is updated after each pick, so
                        // reopening starts at the last chosen date.
                        val pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
                            cardModel?.birthday = date.time
                            b.llBirthday.setStyleText(
                                    getFormatTime(
                                            SimpleDateFormat("yyyy/MM/dd")
                                            , date.time
                                    )
                            )
                            calendar.time = date
                        })
                                .setTitleText(getString(R.string.operate))
                                .setDate(calendar)
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .build()
                        pvTime.show()
                    }
                    R.id.ll_sex -> {
                        val list = ArrayList<BottomActionItemModel>()
                        // Male is stored as 1 and female as 0, the same values initEditModelTag
                        // reads.
                        list.add(BottomActionItemModel(context.getString(R.string.male), 1))
                        list.add(BottomActionItemModel(context.getString(R.string.female), 0))
                        PopBottomActionDialog(
                                context,
                                getString(R.string.sex),
                                list
                        ) { item ->
                            b.llSex.setStyleText(
                                    if (1 == item) getString(R.string.male) else getString(R.string.female)
                            )
                            // The chosen value is stored as-is, so it is sent with the next save.
                            cardModel?.sex = item
                        }.showAtBottom(window.decorView)
                    }
                }
            }
        }.setViews(b.llBirthday, b.llSex)
    }


    /**
     * Rebuilds the card's contacts and addresses from the current rows on every save, replacing
     * any lists the card had before.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            val data = adapter?.list
            data?.run {

                val userContacts = arrayListOf<UserContacts>()
                val addresses = arrayListOf<Addresses>()
                data.forEach {
                    // Header rows (negative types) are skipped. Type 2 rows contribute their
                    // Addresses, or nothing if it is null. Every other row becomes a contact. For
                    // example, [-2, c1, -1, addr] gives contacts [c1] and addresses [addr].
                    if (it.type >= 0) {
                        if (it.type == 2) {
                            //2:地址
                            val item = it.addresses
                            item?.let { addresses.add(it) }
                            return@forEach
                        }
                        userContacts.add(it)
                    }
                }
                cardModel?.userContacts = userContacts
                cardModel?.addresses = addresses
            }
            // Runs even when the adapter is null, and then sends the card unchanged.
            if (isEdit()) {
                viewModel.modifyCard(cardModel)
            } else {
                viewModel.addCard(cardModel)
            }
        }
    }


    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Only RESULT_OK results are handled. "from_where" holds the row to replace. 0 (the default)
     * means add a new row, because index 0 is always the -2 header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // A contact coming back from its editor. A new one must carry its header's type
                // (-2 or -3) so that addItem in add mode can find the header.
                20020 -> {
                    data?.let {
                        val userContacts = data.getParcelableExtra<UserContacts>("data")
                        val position = data.getIntExtra("from_where", 0)
                        userContacts?.run {
                            if (position > 0) {
                                // Replaces the row in place and keeps the type the returned
                                // contact carries.
                                adapter?.list?.set(position, userContacts)
                                adapter?.notifyItemChanged(position)
                            } else {
                                addItem(userContacts, true)
                            }
                        }
                    }
                }
                // An address result. A missing intent gives a row with a null address, which
                // saving skips.
                20021 -> {
                    val addresses = data?.getParcelableExtra<Addresses>("data")
                    val position = data?.getIntExtra("from_where", 0) ?: 0
                    val userContacts = UserContacts().apply {
                        this.addresses = addresses
                        tags = addresses?.tags
                        content = addresses?.fullAddress
                    }
                    if (position > 0) {
                        // A replaced row is set to type 2 directly. A new row is typed -1 so
                        // addItem matches the -1 header and then turns it into type 2.
                        userContacts.type = 2
                        adapter?.list?.set(position, userContacts)
                        adapter?.notifyItemChanged(position)
                    } else {
                        userContacts.type = -1
                        addItem(userContacts, true)
                    }
                }
            }
        }
    }

    /**
     * Non-null only when the screen was opened for card authorization. It decides which
     * setCardHead branch runs and which user id is set after creation.
     */
    private var authModel: NameCardAuthModel? = null

    /**
     * The keys match the two startActivity helpers below.
     */
    override fun getIntentData() {
        cardModel = intent.getParcelableExtra<NameCardModel>("data")
        authModel = intent.getParcelableExtra<NameCardAuthModel>("extra_data_model")
    }


    /**
     * Shows the success toast after the screen closes. A non-null added id means an add succeeded,
     * and a true flag means a modify succeeded.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.addedId.value != null) {
            ToastUtils.success(R.string.success_add)
        }
        if (viewModel.modifiedFlag.value == true) {
            ToastUtils.success(R.string.success_edit)
        }
    }

    companion object {
        /**
         * With no model, no "data" extra is put, so the screen creates a new card.
         */
        fun startActivity(context: Activity, model: NameCardModel? = null) {
            Intent(context, NameCardEditActivity::class.java).let {
                model?.let { data ->
                    it.putExtra("data", data)
                }
                context.startActivityForResult(it, REQUESTCODE)
            }
        }

        /**
         * Opens the authorization flow. The card itself is created fresh in initView, with the
         * auth token as its code.
         */
        fun startActivity(context: Activity, authModel: NameCardAuthModel?) {
            Intent(context, NameCardEditActivity::class.java).let {
                it.putExtra("extra_data_model", authModel)
                context.startActivityForResult(it, REQUESTCODE)
            }
        }

        /**
         * Callers compare this value in their onActivityResult to read the returned card.
         */
        const val REQUESTCODE = 11256
    }
}
