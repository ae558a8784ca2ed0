/*
 * Lists the contact persons of the merchant given in the arguments and reacts to taps according to
 * fromSource. With 0, a tap opens the contact detail screen with the tapped bean. With 1, a tap
 * posts the bean as a code 20 event and closes the host activity. The operation bar opens contact
 * creation for the same merchant, and tapping the row child R.id.checkbox calls the contact's
 * mobile number. The fragment opts in to event dispatching and reloads the list when a code 2 or
 * code 3 event arrives.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.presenter.ContactPersonListSource
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ContactDetailActivity
import com.normeno.app.crm.channel.view.activity.CreateContactActivity
import com.normeno.app.crm.channel.view.adapter.ContactPersonAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactPersonFragment : BaseListFragment<ItemContactPersonBean, ContactPersonListSource, ContactPersonAdapter>() {
    override fun useEventDispatcher(): Boolean {
        return true
    }

    private var merchantId: String? = null
    /**
     * fromSource is null only when there are no arguments. Otherwise a missing key gives 0, which
     * means detail mode.
     */
    private var fromSource: Int? = null

    override fun initArgs(bundle: Bundle?) {
        val args = arguments
        if (args != null) {
            merchantId = args.getString("merchantId")
            fromSource = args.getInt("fromSource", 0)
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.channel_fragment_contact_person
    }

    override fun initViews(view: View) {
        super.initViews(view)
        view.findViewById<LinearLayout>(R.id.ll_operation).setOnClickListener {
            val bundle = Bundle()
            // Passing false for contact_edit opens CreateContactActivity for a new contact, tied
            // to merchantId.
            bundle.putBoolean("contact_edit", false)
            bundle.putString("merchant_id", merchantId)
            ActivityUtils.startActivity(bundle, activity, CreateContactActivity::class.java)
        }
        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Without arguments, taps do nothing, and values other than 0 and 1 also fall
                // through with no action.
                if (fromSource == null) {
                    return
                }
                if (fromSource == 0) {
                    val data = adapter1.data[i] as ItemContactPersonBean
                    val bundle = Bundle()
                    bundle.putParcelable("contact_bean", data)
                    ActivityUtils.startActivity(
                            bundle,
                            activity,
                            ContactDetailActivity::class.java
                    )
                } else if (fromSource == 1) {
                    val entity = CodedEvent<ItemContactPersonBean>()
                    entity.code = 20
                    // The tapped item travels as the event data, and the activity finishes right
                    // after the post.
                    entity.data = listAdapter.data?.get(i) as ItemContactPersonBean?
                    EventDispatcher.getInstance().post(entity)
                    baseActivity.finish()
                }
            }
        })
        listAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                when (view.id) {
                    // A null item or a null bean gives callPhone a null number.
                    R.id.checkbox -> PhoneCallHelper.callPhone(
                            baseActivity,
                            (listAdapter?.data?.get(i) as ItemContactPersonBean?)?.contactMobile
                    )
                    else -> {
                    }
                }
            }
        })
    }

    override fun createPresenter(): ContactPersonListSource {
        // merchantId is read when the presenter is created, so it has to be set before that point.
        return ContactPersonListSource(this, merchantId)
    }

    override fun createAdapter(): ContactPersonAdapter {
        // The adapter receives fromSource at creation time, so a later change to the field would
        // not reach it.
        return ContactPersonAdapter(fromSource)
    }

    @Keep
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    fun onEvent(event: CodedEvent<*>?) {
        // Events with any other code, and null events, leave the list as it is.
        if (event != null && (event.code == 2 || event.code == 3)) {
            onRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
