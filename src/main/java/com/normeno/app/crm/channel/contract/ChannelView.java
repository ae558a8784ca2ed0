/*
 * Screen callbacks, on top of BaseView, for showing loading state, messages and an upload's result
 * lists and commit ID.
 */
package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.BaseView;

import java.util.List;

public interface ChannelView extends BaseView {

    void showLoading2();

    void hideLoading2();

    void showMessage(String message);

    void showUploadResult(List<String> firstFiveList, String commitId, List<String> quesList);

}
