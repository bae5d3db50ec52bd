/*
 * Lets the user pick strangers from the local user-relation table, up to maxLength, with a
 * caller-supplied list pre-selected. assemblyData reads the stranger rows and turns each into a
 * ContactEntity filled from a display-name callback. It sorts them with RelationshipComparator
 * and, on the main thread, fills the adapter and side index, then seeds selectList from
 * intentList. Pressing back ends through goBack with RESULT_CANCELED.
 */
package com.pelnono.imbase.ui.activity.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.StringUtil
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.sort.RelationshipComparator

/**
 * 选择陌生人
 */
class SelectStrangerContactsActivity : BaseSelectFriendActivity() {

    companion object {
        /**
         * The list travels as a Serializable extra under "extra_data_list", the same key
         * getIntentData reads.
         */
        fun startActivity(context: Activity, requestCode: Int, maxSelectNum: Int, list: ArrayList<ContactEntity>) {
            val intent = Intent(context, SelectStrangerContactsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the suppressed lint check
     * reports.
     */
    @SuppressLint("CheckResult")
    override fun assemblyData() {
        roomIoMain({
            // This lambda's result is handed to the second lambda as it.
            ImDb.instance().userRelation().strangers()
        }, {
            Flowable.fromIterable(it).map { table ->
                ContactEntity().apply {
                    // Fields are set only inside this callback and only when data is non-null, so
                    // a null answer leaves the entity with its defaults.
                    RemarkConfigUtils.getInstance()
                            .getUserShowName(table.id, object : CommonForDataCallBack<User> {
                                override fun callBack(data: User?) {
                                    data?.let {
                                        name = it.showName
                                        showName = it.showName
                                        nickName = it.nickName
                                        avatar = it.avatar
                                        id = table.id
                                        chatType = 2
                                        // A null name becomes an empty string before the
                                        // first-letter lookup.
                                        code = StringUtil.getFirstLetter(name ?: "")
                                        isCheck = isCheck(table)
                                    }
                                }
                            })
                }
            }.toSortedList(RelationshipComparator())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        list.addAll(it)
                        selectFriendAdapter.setData(list)
                        assemblySideCode()

                        // Caller-supplied entries are added to selectList as-is, and the button
                        // count is updated only when there are some.
                        if (intentList.isNotEmpty()) {
                            selectList.addAll(intentList)
                            setSaveBtnText(selectList.size)
                        }
                    }
        })
    }


    override fun getIntentData() {
        super.getIntentData()
        // Replaces the inherited intentList with the caller's list, which later seeds selectList.
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        max = intent.getIntExtra("maxLength", max)
    }

    override fun onBackPressed() {
        // goBack runs before super, so its RESULT_CANCELED is set before the activity finishes.
        goBack(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }
}
