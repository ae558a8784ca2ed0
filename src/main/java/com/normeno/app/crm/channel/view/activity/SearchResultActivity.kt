/*
 * Opens a search screen whose whole content is one SearchFragment, picked by an integer search
 * type carried in the launching extras. Callers use startWithSource or startWithFilters: each
 * packs the type, the search text and extra values into a Bundle and starts the activity.
 * readArguments copies the type into whereToSearch, and getLayoutId uses it to build the fragment,
 * hand it the same extras and place it in the window's content view. Activity results are passed
 * on to that fragment, and each lifecycle callback reports to ActivityEvent.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.view.fragment.SearchFragment

class SearchResultActivity : BaseActivity() {

    /**
     * Search type read from the extra key_where_to_search, or 0 when that key is absent;
     * getLayoutId uses it to decide whether a fragment is made.
     */
    private var whereToSearch:Int = 0
    /**
     * Stays null when the search type is outside the accepted set; then nothing is placed on
     * screen and activity results are not passed on.
     */
    private var fragment:SearchFragment<*>? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // only these search types get a search fragment
        when (whereToSearch) {
            // Example: type 7 creates the fragment, while type 4 or the default 0 matches no
            // branch, so fragment stays null and the let block below is skipped.
            1, 2, 3, 7, 8, 9, 10, 11, 12 -> {
                fragment = SearchFragment<Any>()
            }

        }

        fragment?.let {
            // The fragment gets the whole extras bundle, so search_key, fromSource and the filter
            // keys set by the companion starters reach it unchanged.
            it.arguments = intent?.extras
            FragmentUtils.replaceFragment(supportFragmentManager, it, Window.ID_ANDROID_CONTENT, false)
        }
        return 0
    }

    override fun readArguments(bundle: Bundle?) {
        // Reads from the activity's intent, not from the bundle argument; the !! throws
        // NullPointerException when the intent has no extras at all, while a missing key only
        // gives 0.
        whereToSearch = intent?.extras?.getInt("key_where_to_search", 0)!!
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive at the activity, and passing them on lets the search fragment handle
        // screens it launched itself.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SearchResultActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SearchResultActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SearchResultActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SearchResultActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        // Unlike the other callbacks, the resume event is reported after super.onResume returns.
        super.onResume()
        ActivityEvent.afterOnResume(this, SearchResultActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SearchResultActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SearchResultActivity::class.java.canonicalName)
        super.onStop()
    }

    companion object {

        fun startWithSource(fromActivity: Activity?
                            ,whereToSearch:Int?
                            ,sourceString: String?
                            ,ruleCode: String? = null){
            // If either required argument is null the call returns without starting anything.
            fromActivity?:let { return }
            whereToSearch?:let { return }

            var intent = Bundle()
            intent.putInt("key_where_to_search", whereToSearch)
            intent.putString("search_key", sourceString)
            // ruleCode is stored under fromSource and is null when the caller leaves it out.
            intent.putString("fromSource", ruleCode)
            ActivityUtils.startActivity(intent, fromActivity, SearchResultActivity::class.java)
        }

        /**
         * Works like startWithSource but stores filter values instead of a source code; the
         * defaults are stored as written, so without arguments the flow time filter is "3", the
         * shop code is empty and the merchant id is null.
         */
        fun startWithFilters(fromActivity: Activity?
                             , whereToSearch:Int?
                             , sourceString: String?
                             , goodsFlowTime: String? = "3"
                             , selectedShopCode: String? = ""
                             , merchantId: String? = null){

            fromActivity?:let { return }
            whereToSearch?:let { return }

            var intent = Bundle()
            intent.putInt("key_where_to_search", whereToSearch)
            intent.putString("search_key", sourceString)
            intent.putString("KEY_GOODS_FLOW_TIME_FILTER",goodsFlowTime)
            intent.putString("KEY_GOODS_MANAGER_SHOP_CODE",selectedShopCode)
            intent.putString("KEY_ASSIGN_CUSTOMER_MERCHANT_ID_CHOOSE_BD",merchantId)
            ActivityUtils.startActivity(intent, fromActivity, SearchResultActivity::class.java)
        }
    }
}
