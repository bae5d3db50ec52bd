/*
 * Lets the user edit a nickname and hands the edited value back to the launching screen as an
 * activity result. The current nickname arrives in the NICK extra, is cut to 14 characters and
 * shown in the edit field with a live length counter. Tapping save trims the text, requires it to
 * be non-empty and the network to be connected, then puts it under NICKNAME in the result intent
 * and finishes. startActivityForResult passes a nickname in; startActivity sends none, so the
 * field starts empty.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalVirtualNickBinding
import app.logging.Logger

class PersonalVirtualNickActivity : BaseBindActivity<ActivityPersonalVirtualNickBinding>() {

    /**
     * Only the save button is registered with this listener, in bindEventListener.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> {
                    operateSave()
                }
            }
        }
    }

    /**
     * Filled by getIntentData, which turns a missing extra into an empty string.
     */
    private var nick: String? = ""

    // Trims leading and trailing whitespace/control characters from the input
    private fun getNick(): String {
        val nick = b.etNick.text.toString()
        // Walks st forward past characters at or below the space code, then walks end backward;
        // for "  ab " st stops at 2 and end at 3, giving "ab".
        var st = 0
        var end: Int = nick.length - 1
        var isSpace = false
        while (st <= end) {
            val index = if (isSpace) {
                end
            } else {
                st
            }
            val condition = nick[index] <= ' '
            if (!isSpace) {
                if (condition) st++ else isSpace = true
            } else {
                if (condition) end-- else break
            }
        }

        // An empty or all-blank field leaves st one past end, so this yields an empty string.
        return nick.subSequence(startIndex = st, endIndex = end + 1).toString()
    }

    private fun operateSave() {
        val nick = getNick()
        // The trimmed text is tested, so a field holding only spaces is rejected as empty.
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.error(R.string.hint_nick_name)
            return
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        // The launching intent is reused as the result, so its original extras, NICK included, go
        // back alongside NICKNAME.
        val intent = intent
        intent.putExtra(NICKNAME, nick)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setNick(nick: String?) {
        // Cuts a longer incoming nickname to its first 14 characters, for example 20 characters
        // become 14, matching the counter's limit.
        val n: String? = if (!TextUtils.isEmpty(nick) && nick!!.length > 14) {
            nick.substring(0, 14)
        } else {
            nick
        }
        if (TextUtils.isEmpty(n)) {
            b.etNick.setText("")
        } else {
            b.etNick.setText(n)
            // Places the cursor after the last character.
            b.etNick.setSelection(n!!.length)
        }
        b.tvNickCount.text = "${b.etNick.length()}/14"
    }

    override fun getLayoutId(): Int =
        R.layout.activity_personal_virtual_nick

    override fun bindEventListener() {
        super.bindEventListener()

        setViews(singleClickListener, b.llBtnSave)
        b.etNick.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.logWtf("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.logWtf("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts the raw text, so untrimmed leading or trailing spaces are included.
                b.tvNickCount.text = "${s.length}/14"
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        nick = intent?.getStringExtra(NICK).orEmpty()
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.edit_nick_name))

        // Shows whatever nick holds at this point; if getIntentData has not set it yet, that is
        // its initial empty string.
        setNick(nick = nick)
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalVirtualNickActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivityForResult(activity: Activity, nickname: String?) {
            val intent = Intent(activity, PersonalVirtualNickActivity::class.java)
            intent.putExtra(NICK, nickname)
            activity.startActivityForResult(intent, 83)
        }

        const val NICK = "nick"
        const val NICKNAME = "nickname"
    }

}
