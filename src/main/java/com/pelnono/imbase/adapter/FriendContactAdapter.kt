/*
 * Shows a contact list whose rows are either user entries, titled category or group entries, or a
 * centered count row chosen by itemTypeId, with sticky letter headers and search filtering.
 * Tapping a row's action button opens a bottom menu chosen by the adapter's type field and the
 * row's itemTypeId. Each menu choice runs a server call through GroupApi or UserApiClient, then
 * updates the Room database off the main thread with roomIoMain, and finally changes this list or
 * posts an EventBus event. Searching swaps the shown list for a filtered copy and keeps the full
 * list in sourceList until the query is cleared. The type and currentGroupId fields must be set
 * before deletes, because they pick which table is reloaded to recount the rows.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.RoamUpdateUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.UserRelationshipUtils
import chat.state.IdCount
import chat.state.RelationshipEntry
import chat.state.RelationshipHolder
import app.remote.GroupApi
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import app.permission.UserApiClient
import java.util.Locale

/**
 * Binds UserRelationshipTable rows into item_flex_layout and also provides sticky letter headers
 * and a Filter over the shown list.
 */
class FriendContactAdapter :
    BaseNormalAdapter<UserRelationshipTable>(R.layout.item_flex_layout, ArrayList()), Filterable,
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Last search text. performFiltering stores it, and bindUser uses it to highlight matching
     * parts of each name.
     */
    var searchContent: String? = null
    /**
     * Row whose group name is being edited. It is set just before the rename screen opens with
     * request code 1201.
     */
    var clickItem: UserRelationshipTable? = null
    /**
     * Group whose members are reloaded after a delete when type is 5.
     */
    var currentGroupId: Long = 0
    /**
     * When false, the action button is hidden on every row. When true, it shows only on rows with
     * itemTypeId 0 or a nonzero friendGroupId.
     */
    var showActionBtn = false
    /**
     * Picks both the menu the action button opens and the query notifyDeleteItem uses to recount
     * rows. For example, 3 opens strangerPopMenu and reloads getStrangersByRoleType.
     */
    var type: Int = 0
    // Full list kept while a search is active, so each query filters all rows.
    private var sourceList: ArrayList<UserRelationshipTable>? = null


    /**
     * Chooses one of three layouts by itemTypeId: -1 gives a centered count row, values above 0
     * give a title row with no avatar, and other values give a user row with an avatar.
     */
    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val ivAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val tvTitle = holder.getView<TextView>(R.id.item_title)
        val tvSubTitle = holder.getView<TextView>(R.id.item_sub_title)
        val ivAction = holder.getView<IconFontTextView>(R.id.item_action_right)
        // The action button is shown only if showActionBtn is true and the row is a user row
        // (itemTypeId 0) or belongs to a friend group.
        holder.setVisible(
            R.id.item_action, showActionBtn && (item.itemTypeId == 0 || item.friendGroupId != 0L)
        )

        // Sets the right margin to 8dp on every bind, so a recycled holder starts from the same
        // margin.
        val paramsRight = ivAction.layoutParams as RelativeLayout.LayoutParams
        paramsRight.setMargins(0, 0, dp2px(8), 0)
        val actionLlyt = holder.getView<LinearLayout>(R.id.action_item_llyt)

        // A -1 row shows only the centered subtitle. Its friendGroupName holds the value formatted
        // into the addressbook_friend_num text.
        if (item.itemTypeId == -1) {
            visible(tvSubTitle)
            gone(tvTitle)
            invisible(ivAvatar)
            tvSubTitle.text =
                context.getString(R.string.addressbook_friend_num, item.friendGroupName)

            // New layout params replace the old ones so the action area is centered. The else
            // branch below puts the anchored params back, because holders are recycled between row
            // kinds.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            actionLlyt.layoutParams = params

        } else {
            // Places the text area between the avatar and the action button. This undoes the
            // centering a recycled -1 row may have left behind.
            val paramsAction = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            paramsAction.addRule(RelativeLayout.END_OF, R.id.item_avatar)
            paramsAction.addRule(RelativeLayout.START_OF, R.id.item_action)
            actionLlyt.layoutParams = paramsAction

            visible(ivAvatar)
            visible(tvTitle)
            gone(tvSubTitle)

             // Positive item types are title rows. Ones without a friend group take a fixed string
             // from getMenuTitle, and friend group rows show the group's own name.
             if (item.itemTypeId > 0) {
                val title: String?
                if (item.friendGroupId == 0L) {
                    title = holder.context.resources.getString(getMenuTitle(item.itemTypeId))
                    tvTitle.text = title
                } else {
                    title = item.friendGroupName
                    tvTitle.text = title
                }
                gone(ivAvatar)
            } else {
                // Rows with itemTypeId 0 or below show the avatar and a name highlighted against
                // searchContent.
                bindUser(ivAvatar, tvTitle, item)
            }
            // The click listener is set again on each bind so it always uses this row's item and
            // position.
            actionClick(holder, item, position)
        }

    }

    /**
     * Routes the action button by the adapter type first: 3, 5 and 4 each have their own menu. For
     * any other type, itemTypeId 5 opens the friend group menu and all remaining rows open the
     * normal contact menu.
     */
    private fun actionClick(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        holder.setClickListener(R.id.item_action) {
            //陌生人
            if (type == 3) {
                strangerPopMenu(holder, item, position)
            } else if (type == 5) {
                groupPopMenu(holder, item, position)
            } else if (type == 4) {
                blackPopMenu(holder, item, position)
            } else {
                if (item.itemTypeId == 5) {
                    friendGroupPopMenu(holder, item, position)
                } else {
                    actionPopMenu(holder, item, position)
                }
            }
        }
    }

    /**
     * Unpinned rows share a header id with the numeric char code of the first character of their
     * code string. For example, code "B" gives 66, so rows starting with B fall under one header.
     * Pinned rows, and any row whose code is null or empty, get -1 because the exception is
     * caught.
     */
    override fun getHeaderId(position: Int): Long {
        return try {
            val item = list[position]
            // Only unpinned items are grouped under their initial letter
            if (item.top == 0) {
                item.code!![0].code.toLong()
            } else {
                -1L
            }
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Inflates view_header. onBindHeaderViewHolder expects its root view to be a TextView.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    /**
     * Shows the row's whole code string as the header text, not only the first character that
     * getHeaderId groups by.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        val tvHead = holder.itemView as TextView
        tvHead.text = item.code
    }

    /**
     * KeyWordUtils colors the parts of showName that match searchContent with color_bg_4e7fff.
     */
    private fun bindUser(ivAvatar: ImageView, tvName: TextView, item: UserRelationshipTable) {
        ivAvatar.loadAvatar(item.avatar)
        val matcherSearchTitle = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(context, R.color.color_bg_4e7fff),
            item.showName, searchContent
        )
        tvName.text = matcherSearchTitle
    }

    /**
     * Maps item types to title strings: 4 gives addressbook_black, 3 gives addressbook_strange,
     * and 2 or any other value falls back to the group string.
     */
    private fun getMenuTitle(itemTypeId: Int): Int {
        var type = R.string.group
        when (itemTypeId) {
            4 -> type = R.string.addressbook_black
            2 -> type = R.string.group
            3 -> type = R.string.addressbook_strange
        }
        return type
    }

    /**
     * Builds the normal contact menu. Each entry's second argument is the id the callback switches
     * on, so ids and when branches must stay in step.
     */
    private fun actionPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val listItem = ArrayList<BottomActionItemModel>()
        // A row with top equal to 2 gets the cancel-top label, and any other value gets set-top.
        // Both share id 1, and setSticky decides the direction from the item.
        if (item.top == 2) {
            listItem.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.im_cancle_top),
                    1, 0
                )
            )
        } else {
            listItem.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.im_set_top),
                    1, 0
                )
            )
        }

        listItem.add(
            BottomActionItemModel(
                holder.context.getString(R.string.edit_remark_name),
                2,
                0
            )
        )
        listItem.add(
            BottomActionItemModel(
                holder.context.getString(R.string.see_user_card),
                3,
                0
            )
        )
        // Move-to-group and delete are left out for the signed-in user's own entry and for the
        // assistant account.
        if (item.friendId != App.instance.getUserInfo.id && !item.friendId.isAssistantUser()) {
            listItem.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.move_to_group),
                    6
                )
            )

            listItem.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.delete_contact),
                    5,
                    1
                )
            )
        }
        // The dialog title falls back to an empty string when showName is null.
        PopBottomActionDialog(
            context = holder.context,
            title = item.showName ?: "",
            items = listItem
        ) { itemId ->
            when (itemId) {
                2 -> addRemarkName(item, position)
                3 -> seeUserCard(item)
                4 -> doRoamingOperate(
                    holder.context as Activity,
                    item,
                    position
                )
                5 -> delFriendFn(holder, item, position)
                6 -> goToChooseFriendGroupFn(item)
                // Pins or unpins the friend using friendId as the object id and 5 as the object
                // type.
                1 -> setSticky(
                    holder, item,
                    item.friendId, 5
                )
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * Menu for members of one friend group. It offers remark, user card, roaming, move and delete,
     * and its ids differ from actionPopMenu's.
     */
    private fun groupPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val title = item.friendGroupName.orEmpty()

        val list = ArrayList<BottomActionItemModel>()

        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.edit_remark_name),
                1, 0
            )
        )
        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.see_user_card),
                2, 0
            )
        )
        // The roaming entry is added from the checkAuth callback. Its label says cancel only when
        // the item is roaming and b is true.
        if (item.friendId != App.instance.getUserInfo.id) {
            BindAuthUtils.instance.checkAuth { b, userAuth ->
                val roaming =
                    if (item.isRoaming && b) holder.context.getString(R.string.cancel_roaming)
                    else holder.context.getString(R.string.roaming)
                list.add(
                    BottomActionItemModel(roaming, 3, 0)
                )
            }
        }
        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.move_to_group),
                5,
                0
            )
        )
        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.delete),
                4, 1
            )
        )
        PopBottomActionDialog(
            context = holder.context,
            title = title,
            items = list
        ) { itemId ->
            when (itemId) {
                1 -> addRemarkName(item, position)
                2 -> {
                    seeUserCard(item)
                }
                3 -> {
                    doRoamingOperate(holder.context as Activity, item, position)
                }
                4 -> {
                    delFriendFn(holder, item, position)
                }
                5 -> {
                    goToChooseFriendGroupFn(item)
                }
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * Kept as a separate step so every menu's delete choice goes through the same call.
     */
    private fun delFriendFn(
        holder: ViewHolder,
        item: UserRelationshipTable,
        position: Int
    ) {
        delUserRelation(holder, item, position)
    }

    /**
     * Passes position to the remark screen along with friendId and the current showName.
     */
    private fun addRemarkName(item: UserRelationshipTable, position: Int) {
        (context as Activity).apply {
            UserCardRemarkNameActivity.startActivity(
                this,
                item.friendId, item.showName, position
            )
        }
    }

    /**
     * Reads the friend's current relation first so the chooser opens with the group the friend is
     * in now. The request code is 5.
     */
    private fun goToChooseFriendGroupFn(item: UserRelationshipTable) {
        UserRelationshipUtils.instance.getRelation(item.friendId) {
            ChooseFriendGroupActivity.startActivityForResult(
                context as Activity, item.friendId,
                it.friendGroupId, 5
            )
        }
    }

    /**
     * Menu for a friend group row. Pinning applies to the group id, and rename and delete appear
     * only when addType is 0.
     */
    private fun friendGroupPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val title = item.friendGroupName.orEmpty()
        val actionList = ArrayList<BottomActionItemModel>()
        // A top value of 3 marks a pinned group here, while actionPopMenu checks for 2.
        if (item.top == 3) {
            actionList.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.im_cancle_top),
                    1, 0
                )
            )
        } else {
            actionList.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.im_set_top),
                    1, 0
                )
            )
        }
        actionList.add(
            BottomActionItemModel(
                holder.context.getString(R.string.add_group_personal),
                2, 0
            )
        )
        if (item.addType == 0) {
            actionList.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.modify_group_name),
                    3, 0
                )
            )
            actionList.add(
                BottomActionItemModel(holder.context.getString(R.string.delete_group),
                    4, 1)
            )
        }
        PopBottomActionDialog(
            context = holder.context,
            title = title,
            items = actionList
        ) { itemId ->
            when (itemId) {
                // Opens the shared edit screen with a non-empty name of at most 50 characters. The
                // result comes back under request code 1201, and clickItem holds the row.
                3 -> {
                    clickItem = item
                    CommonEditTextActivity.startActivity(
                        context as BaseActivity,
                        EditTextFilter().apply {
                            this.title = holder.context.getString(R.string.modify_group_name)
                            inputText = item.friendGroupName
                            hint = holder.context.getString(R.string.input_group_name)
                            maxLength = 50
                            canEmpty = false
                            inputFilterTip = holder.context.getString(R.string.dep_name_tip)
                        },
                        1201
                    )
                }
                // Loads the group's members from Room off the main thread. The create screen then
                // opens with those members already in the list and locked.
                2 -> {
                    roomIoMain({
                        ImDb.instance().userRelation().getFriendGroup(item.friendGroupId)
                    }, { d ->
                        SelectCreateGroupActivity.startActivity(
                            context as Activity,
                            getGroupMember(d), getFriendGroupTable(
                                item
                            )
                        )
                    })
                }
                4 -> {
                    delConfirmDialog(item, position)
                }
                1 -> {
                    setSticky(
                        holder, item,
                        item.friendGroupId, 6
                    )
                }
            }
        }.showAtBottom((holder.context as Activity).window.decorView)

    }

    /**
     * Builds an in-memory FriendGroupTable from the row's group id and name and the signed-in
     * user's id. Nothing is written to the database here.
     */
    private fun getFriendGroupTable(item: UserRelationshipTable): FriendGroupTable {
        val groupTable = FriendGroupTable()
        groupTable.id = item.friendGroupId
        groupTable.name = item.friendGroupName
        groupTable.userId = App.instance.getUserInfo.id
        return groupTable
    }

    /**
     * Copies id, nickName and avatar from each relation into a ContactEntity in the same order,
     * and marks each one isCannotChoose.
     */
    private fun getGroupMember(d: List<UserRelationshipTable>): ArrayList<ContactEntity> {
        val data = ArrayList<ContactEntity>()
        for (ut in d) {
            ContactEntity().apply {
                this.id = ut.friendId
                this.nickName = ut.nickName
                Logger.logWtf("entity.isCheck = true")
                this.isCannotChoose = true
                this.avatar = ut.avatar
                data.add(this)
            }
        }
        return data
    }

    /**
     * Uses bindingAdapterPosition, the holder's position at the time of posting, rather than the
     * position captured when the menu opened.
     */
    private fun notifyEvent(holder: ViewHolder, item: UserRelationshipTable) {
        EventBus.getDefault().post(
            RelationshipEntry(
                holder.bindingAdapterPosition,
                item
            )
        )
    }

    /**
     * Menu used when type is 4. It has user card, roaming and delete, with ids 1 to 3.
     */
    private fun blackPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val title = item.friendGroupName.orEmpty()

        val list = ArrayList<BottomActionItemModel>()

        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.see_user_card),
                1, 0
            )
        )
        if (item.friendId != App.instance.getUserInfo.id) {
            BindAuthUtils.instance.checkAuth { b, userAuth ->
                val roaming =
                    if (item.isRoaming && b) holder.context.getString(R.string.cancel_roaming)
                    else holder.context.getString(R.string.roaming)
                list.add(
                    BottomActionItemModel(roaming, 2, 0)
                )
            }
        }
        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.delete),
                3, 1
            )
        )
        PopBottomActionDialog(
            context = holder.context,
            title = title,
            items = list
        ) { itemId ->
            when (itemId) {
                1 -> {
                    seeUserCard(item)
                }

                2 -> {
                    doRoamingOperate(holder.context as Activity, item, position)
                }
                3 -> {
                    delFriendFn(holder, item, position)
                }
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * Menu used when type is 3. Its entries and ids match blackPopMenu.
     */
    private fun strangerPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val title = item.friendGroupName.orEmpty()

        val list = ArrayList<BottomActionItemModel>()

        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.see_user_card),
                1, 0
            )
        )
        if (item.friendId != App.instance.getUserInfo.id) {
            BindAuthUtils.instance.checkAuth { b, userAuth ->
                val roaming =
                    if (item.isRoaming && b) holder.context.getString(R.string.cancel_roaming)
                    else holder.context.getString(R.string.roaming)
                list.add(
                    BottomActionItemModel(roaming, 2, 0)
                )
            }
        }
        list.add(
            BottomActionItemModel(
                holder.context.getString(R.string.delete),
                3, 1
            )
        )
        PopBottomActionDialog(
            context = holder.context,
            title = title,
            items = list
        ) { itemId ->
            when (itemId) {
                1 -> {
                    seeUserCard(item)
                }

                2 -> {
                    doRoamingOperate(holder.context as Activity, item, position)
                }
                3 -> {
                    delFriendFn(holder, item, position)
                }
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * Deletes the relation on the server first. Only on success is the local change recorded off
     * the main thread, and the row is removed on the main thread after that. On failure, a toast
     * shows the error and the list stays as it is.
     */
    private fun delUserRelation(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        UserApiClient.deleteUserRelationship(
            App.instance.getUserInfo.key,
            item.friendId
        )
            .io_main().subscribeBy({
                roomIoMain({
                    MsgLogUtils.instance().onRelationChanged(item, 2)
                }, {
                    notifyDeleteItem(holder, item, position)
                })
            }, {
                ToastUtils.error(it)
            })
    }

    /**
     * Removes every local relation row carrying this group id, then posts RelationshipHolder with
     * the deleted row.
     */
    private fun deleteUserRelation(model: UserRelationshipTable) {
        roomIoMain({
            ImDb.instance().userRelation().delUserRelationByGroupId(model.friendGroupId)
        }, {
            EventBus.getDefault().post(RelationshipHolder(model))
        })
    }

    /**
     * The id and objType pair names what gets pinned: friendId with 5 from the contact menu, or
     * friendGroupId with 6 from the group menu.
     */
    private fun setSticky(
        holder: ViewHolder,
        item: UserRelationshipTable, id: Long, objType: Int) {
        val sticky = Sticky()
        sticky.objectId = id
        sticky.objectType = objType
        // The item supplies the operation type. 0 picks the add-sticky call, and any other value
        // picks removal.
        sticky.operationType = item.getOperationType()
        sticky.addTime = TimeUtil.instance.serverTime
        // Both branches send the same Sticky body and differ only in endpoint.
        val observable = if (sticky.operationType == 0) {
            GroupApi.addStickyContact(
                App.instance.getUserInfo.key,
                sticky.getBody())
        } else {
            GroupApi.removeSticky(App.instance.getUserInfo.key,
            sticky.getBody())
        }

        observable.io_main().subscribeBy({
            // After the server succeeds, the local alert config is read off the main thread. If
            // none is stored yet, a new AlertConfigTable is used.
            roomIoMain({
                MsgLogUtils.instance().getAlertConfig()
            }, {
                val tableAlert = it ?: AlertConfigTable()
                val stickyList = tableAlert.stickyList
                // The local sticky list is updated, saved and announced before the row event is
                // posted.
                updateSticky(sticky, stickyList, tableAlert)
                MsgLogUtils.instance().saveAlertConfig(tableAlert)
                MsgLogUtils.instance().notifyAlertConfigChanged()

                notifyEvent(holder, item)
            })
        }, {
            ToastUtils.error(it)
        })
    }

    /**
     * Reloads the relation list that matches type, so the remaining count comes from the database
     * and not from the adapter list.
     */
    fun notifyDeleteItem(
        holder: ViewHolder,
        item: UserRelationshipTable, position: Int
    ) {
        roomIoMain({
            when {
                type == 3 -> {
                    ImDb.instance().userRelation().getStrangersByRoleType()
                }
                type == 4 -> {
                    ImDb.instance().userRelation().getBlacks()
                }
                type == 5 -> {
                    ImDb.instance().userRelation().getFriendGroup(currentGroupId)
                }
                else -> {
                    ImDb.instance().userRelation().getAllFriends()
                }
            }
        }) {
            Logger.logWtfTagged("lmn", "position---:$position")
            // Removes the item from the saved full list as well, so clearing a search does not
            // bring back the deleted row.
            sourceList?.remove(item)
            // For types 3, 5 and 4, an empty reload clears the whole adapter and posts IdCount
            // with friendId and size 0.
            if ((type == 3
                        || type == 5
                        || type == 4) && it.isEmpty() ) {
                list.clear()
                notifyDataSetChanged()
                EventBus.getDefault().post(IdCount(item.friendId, it.size))
            } else {
                // Remove the row by looking it up in the list, since the holder may have been
                // recycled and the passed position can be stale after earlier removals.
                val index = list.indexOf(item)
                if (index >= 0) {
                    list.removeAt(index)
                    // Writes the reloaded size into the last row's friendGroupName, which a -1 row
                    // formats into its count text. For example, 12 remaining rows store "12".
                    val count = itemCount - 1
                    list[count].friendGroupName = it.size.toString()
                    notifyItemRemoved(index)
                    notifyItemChanged(count)
                }
            }
            // Types 4 and 3 also post an empty RelationshipHolder after each delete, whether or
            // not rows remain.
            if (type == 4 || type == 3) {
                EventBus.getDefault().post(RelationshipHolder())
            }
        }
    }

    /**
     * Opens the user page for friendId using the adapter's context.
     */
    private fun seeUserCard(item: UserRelationshipTable) {
        UserPageActivity.startActivity(context, item.friendId)
    }

    /**
     * Without bound auth, this opens the bind flow and leaves roaming unchanged. With it, the
     * callback receives the new roaming state, shows a toast, stores the state on the item and
     * redraws that position.
     */
    private fun doRoamingOperate(activity: Activity, item: UserRelationshipTable, position: Int) {
        BindAuthUtils.instance.checkAuth { b, userAuth ->
            if (b)
                RoamUpdateUtils.instance.switchRoaming(item) {
                    if (it) {
                        ToastUtils.success(R.string.im_roaming_open)
                    } else {
                        ToastUtils.success(R.string.im_roaming_close)
                    }
                    item.isRoaming = it
                    notifyItemChanged(position)
                }
            else BindAuthUtils.instance.toBindAuth(activity)
        }
    }

    /**
     * Group deletion runs only after the user confirms in the dialog.
     */
    private fun delConfirmDialog(model: UserRelationshipTable, position: Int) {
        val dialog = CommonConfirmDialog(context)
        dialog.setData(R.string.delete_group_remind)
        dialog.setConfirmText(R.string.sure_del, true)
        dialog.setSureResponse {
            deleteGroup(model, model.friendGroupId, position)
        }
        dialog.show()
    }

    /**
     * Deletes the group on the server, then locally by id, and then deletes the relations that
     * referenced it. Each step starts only after the previous one succeeds.
     */
    private fun deleteGroup(model: UserRelationshipTable, id: Long, position: Int) {
        Logger.logWtfTagged("lmn", "deleteFriendGroup--id---:$id,position=$position")
        GroupApi.deleteFriendGroup(
            App.instance.getUserInfo.key, id
        ).io_main().subscribeBy({
            roomIoMain({
                ImDb.instance().friendGroupDao().deleteById(id)
            }, {
                deleteUserRelation(model)
            })
        }, {
            // An empty error message is dropped without a toast.
            if (it.isNotEmpty()) ToastUtils.error(it)
        })
    }

    /**
     * Filters by nickName only, not by showName, even though bindUser highlights matches in
     * showName.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" through Kotlin's nullable toString, so
                // it is matched as that word and not treated as empty. An empty constraint restores
                // the full list.
                val charStr = constraint.toString()
                searchContent = charStr
                // sourceList is set only in publishResults, so the first query of a search reads
                // the list as it is shown.
                val source = sourceList ?: list
                var results = ArrayList(source)
                if (charStr.isNotEmpty()) {
                    val filteredList = ArrayList<UserRelationshipTable>()
                    // This walks the full list kept from before the search. performFiltering runs
                    // off the main thread, so only publishResults calls setList.
                    for (d in source) {
                        // Rows with an empty nickName never match a non-empty query. Matching is a
                        // case-insensitive substring test, so "al" matches "Alice".
                        if (!TextUtils.isEmpty(d.nickName) &&
                            d.nickName.orEmpty().lowercase(Locale.getDefault())
                                .contains(charStr.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(d)
                        }
                    }
                    results = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                // The first published result copies the full list before setList replaces it.
                // Later results keep that copy, so each new query starts from all rows.
                if (sourceList == null) sourceList = ArrayList(list)
                setList(results?.values as ArrayList<UserRelationshipTable>)
                // An empty constraint ends the search by dropping the saved list after the full
                // list has been set back.
                if (constraint.toString().isEmpty()) sourceList = null
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Changes the sticky list in place and assigns it back to the table. The caller saves the
     * table.
     */
    fun updateSticky(param: Sticky, stickyList: ArrayList<Sticky>, alertConfigTable: AlertConfigTable) {
        // Operation type 0 appends the entry without checking for duplicates.
        if (param.operationType == 0) {
            stickyList.add(param)
        } else {
            var i = 0
            val len = stickyList.size - 1
            // Removes only the first entry matching both objectId and objectType, then stops.
            // Breaking right after the remove keeps the loop from reading indexes that have
            // shifted.
            while (i <= len) {
                val item = stickyList[i]
                if (item.objectId == param.objectId && item.objectType == param.objectType) {
                    stickyList.remove(item)
                    break
                }
                i++
            }
        }
        alertConfigTable.stickyList = stickyList
        Logger.logWtf("alertConfigDao--------------------")
    }
}
