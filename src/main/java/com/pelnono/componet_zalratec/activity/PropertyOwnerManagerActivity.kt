package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.user.model.ContactEntity

/**
 * 住户管理 (the residents of one house, owner first). Subclasses (the school class) fill the hooks:
 * the actions offered for a tapped resident, the bottom menus, and how a resident is added or edited.
 */
open class PropertyOwnerManagerActivity : Hilt_PropertyOwnerManagerActivity() {

    companion object {
        fun startActivity(context: Context, communityId: String?, houseNumEntity: HouseNumEntity) {
            val intent = Intent(context, PropertyOwnerManagerActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("extra_data_model", houseNumEntity)
            context.startActivity(intent)
        }
    }

    protected var communityId: String? = null
        private set
    protected lateinit var houseNumBody: HouseNumEntity
        private set

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        houseNumBody = intent.getSerializableExtra("extra_data_model") as? HouseNumEntity ?: HouseNumEntity()
    }

    override fun getHouseId(): String = houseNumBody.id ?: ""

    /** The actions offered for the tapped resident: index 3 edits it, 5 deletes it. */
    open fun getActionMenus(): ArrayList<BottomActionItemModel> = arrayListOf()

    /** The resident type of the residents added from contacts. */
    open fun addResidentFnType(): Int = 1

    open fun modifyOwnerInfo() {}

    /** Registers a resident by hand (AddResidentActivity); the list reloads when it comes back. */
    open fun addResidentFn(isAddOwner: Boolean) {
        AddResidentActivity.startActivityForResult(this, communityId, houseNumBody, if (isAddOwner) 3 else addResidentFnType())
    }

    /**
     * Rebuilds the bottom menus; runs after every (re)load of the list. One add button at a time:
     * the owner while the house has none, members after that.
     */
    protected open fun refreshBottomMenus() {
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                if (isHasOwner()) BottomMenuEntity(R.string.iconfont_add_door_ban, R.string.add_member)
                else BottomMenuEntity(R.string.iconfont_add_owner, R.string.add_owner)
            )
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { _, menu, _ ->
            showAddResidentPop(getString(menu.text), menu.text == R.string.add_owner)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddResidentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) getData()
        else if (requestCode == 87 && resultCode == Activity.RESULT_OK) actionWhenContactBack(data, 2)
    }

    override fun sortDataAndSetView() {
        super.sortDataAndSetView()
        refreshBottomMenus()
    }

    override fun onResidentClicked() {
        val menus = getActionMenus()
        if (menus.isEmpty()) return
        PopBottomActionDialog(this, clickResidentEntity.ownerName ?: "", menus) {
            when (it) {
                3 -> modifyOwnerInfo()
                5 -> delResidentFn()
            }
        }.showAtBottom(window.decorView)
    }

    /** Adding a resident: registered by hand (addResidentFn), or picked from the contacts (request 87). */
    protected fun showAddResidentPop(title: String, isOwner: Boolean) {
        val menus = arrayListOf(
            BottomActionItemModel(getString(R.string.external_add_byhand), 1),
            BottomActionItemModel(getString(R.string.add_contacts), 2)
        )
        PopBottomActionDialog(this, title, menus) {
            when (it) {
                1 -> addResidentFn(isOwner)
                2 -> ChooseFriendsActivity.startActivity(this, if (isOwner) 1 else 9, 87)
            }
        }.showAtBottom(window.decorView)
    }

    /** Adds the contacts a chooser handed back ("data") to the house; registerType tells where they came from. */
    protected fun actionWhenContactBack(data: Intent?, registerType: Int) {
        @Suppress("UNCHECKED_CAST")
        val contacts = data?.getSerializableExtra("data") as? List<ContactEntity> ?: return
        if (contacts.isEmpty()) return
        val residents = contacts.map {
            mapOf(
                "userId" to it.userId, "ownerName" to (it.name ?: it.nickName), "phone" to it.mobile,
                "houseNumId" to getHouseId(), "communityId" to communityId,
                "residentType" to addResidentFnType(), "registerType" to registerType
            )
        }
        viewModel.addResidents(getHouseId(), residents)
    }
}
