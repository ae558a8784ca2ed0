/*
 * Holds two observable strings, a view type and a search text, both starting with no value.
 */
package com.normeno.app.crm.channel.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectCustomerViewModel : ViewModel() {
    var viewType:MutableLiveData<String> = MutableLiveData()
    var selectSearch:MutableLiveData<String> = MutableLiveData()

}
