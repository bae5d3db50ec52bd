/*
 * Shows a page with a phone button and a logout button. The phone button places a call through
 * ACTION_CALL once the phone permission is granted. The logout button finishes every activity
 * tracked by AppManager and then opens login. Callers launch the page through startActivity with a
 * from value, which getIntentData reads before initView runs; any nonzero value hides the logout
 * button.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.logging.Logger
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCancellationServiceBinding

class CancellationServiceActivity : BaseBindActivity<ActivityCancellationServiceBinding>(){

    /**
     * Launch origin, read from the "from" extra; it is 0 when the extra is absent, and 0 keeps the
     * logout button visible.
     */
    private var from:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation_service
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from",0)
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.urge_service)
        toolbar?.gone()
        // For example, from = 1 hides logout, while from = 0 leaves both buttons shown.
        if(from !=0){
            setCancelltionDeputy()
        }
    }
    // Hides the logout button
    private fun setCancelltionDeputy() {
        b.tvBottomBtnLogout.visibility = View.GONE
    }
    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.tvBottomBtnPhone,b.tvBottomBtnLogout)
    }
    /**
     * One listener serves both buttons and picks the action by comparing the clicked view with the
     * binding's views.
     */
    private val clickListener = object : SingleClickListener(){
        override fun onSingleClick(v: View) {
            when(v){
                b.tvBottomBtnPhone ->{
                    // The call intent is built only inside the grant callback for the phone
                    // permission group, because ACTION_CALL dials straight away instead of opening
                    // the dialer.
                    checkPermission(context as Activity,{
                        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:12300000000"))
                        context.startActivity(intent)
                    },Permission.PHONE_GROUP)
                }
                b.tvBottomBtnLogout ->{
                    goRegister()
                }
            }
        }
    }
    private fun goRegister() {
        Logger.logWtf("RegisterActivity.startActivity(\n            viewDelegate.getActivity(),\n            \"\",\n            AccountType.MOBILE,\n            LoginOperateType.LOGIN\n        )")
        // AppManager's tracked activities are finished before login opens, so none of them stay
        // behind the login screen.
        AppManager.instance().finishAll()
        AppRouter.openLogin()
    }
    companion object{
        fun startActivity(context: Context,from :Int){
            val intent = Intent(context,CancellationServiceActivity::class.java)
            intent.putExtra("from",from)
            context.startActivity(intent)
        }
    }
}
