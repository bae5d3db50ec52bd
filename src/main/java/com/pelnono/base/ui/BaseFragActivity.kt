/*
 * Hosts any fragment class in a bare activity. startActivity puts the fragment class and an
 * optional Bundle into the intent, and getIntentData reads them back. initView creates the
 * fragment with newInstance and adds it to fl_base under the tag "fragment". onActivityResult uses
 * the same tag to forward results to that fragment.
 */
package com.pelnono.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelnono.base.R

open class BaseFragActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_fragment_base
	protected lateinit var clazz: Class<out Fragment>
	private var bundle: Bundle? = null
	
	companion object {
		fun startActivity(context: Context, clazz: Class<out Fragment>, bundle: Bundle?) {
			val intent = Intent(context, BaseFragActivity::class.java)
			intent.putExtra("class", clazz)
			intent.putExtra("bundle", bundle)
			context.startActivity(intent)
		}
	}
	
	private fun addFragment(fragment: Fragment, bundle: Bundle?) {
		// A null bundle leaves the fragment's arguments untouched.
		bundle?.let { fragment.arguments = it }
		val transaction = supportFragmentManager.beginTransaction()
		transaction.add(R.id.fl_base, fragment, "fragment")
		transaction.commit()
	}
	
	override fun getIntentData() {
		super.getIntentData()
		// The cast throws when the "class" extra is absent, so the activity must be started with
		// the extras that startActivity puts in.
		clazz = intent?.getSerializableExtra("class") as Class<out Fragment>
		bundle= intent?.getBundleExtra("bundle")
	}
	
	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		// newInstance needs a public no-argument constructor on the fragment class.
		// On recreation the fragment manager restores the existing fragment.
		if (savedInstanceState == null) {
			addFragment(clazz.newInstance(), bundle)
		}
	}
    override fun showToolbar(): Boolean {
		return false
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Does nothing when no fragment carries the tag.
		supportFragmentManager.findFragmentByTag("fragment")?.onActivityResult(requestCode, resultCode, data)
	}
	
	/** 设置 传递给 fragment 的参数 */
	protected fun setBundle(bundle: Bundle?) {
		// Only the bundle held when addFragment runs reaches the fragment.
		this.bundle = bundle
	}
}
