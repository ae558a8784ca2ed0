/*
 * Watches the clipboard for command text and shows a product or gift-pack dialog for it.
 * registerListeners hooks up two sources. The first is a local broadcast sent when the app comes
 * to the foreground, which checks the current clipboard and calls requestCommand. The second is a
 * clipboard-change listener that tracks its progress in the static fields. requestCommand fetches
 * a CommandDetailBean from the API and, after a short delay, showCommandDialog builds the dialog
 * on the current activity. All state is static, so the class acts as one app-wide watcher.
 */
package com.normeno.app.crm.channel.view.widget.clipboard;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ImageLoader;

import com.lannetia.common.ActivityStackManager;
import com.lannetia.common.util.Abase;
import com.lannetia.common.util.PreferencesUtil;
import com.lannetia.common.util.ScreenUtils;
import com.lannetia.common.util.StringUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.CommandDetailBean;
import com.normeno.app.crm.channel.http.ApiException;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.http.ResponseObserver;
import com.normeno.app.crm.channel.http.reactive.RequestTransformers;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.channel.view.activity.GoodsDetailActivity;
import com.normeno.app.crm.channel.view.activity.SplashActivity;

/**
 *
 * @desc 监听剪切板
 */
public class DrugCommandClipboard {
    /**
     * Filled on first use by getClipboardManager, so read it through that method rather than
     * directly.
     */
    protected static ClipboardManager clipboardManager;

    /**
     * Command text to skip. It is reloaded from the stored drugCommand preference on each
     * foreground check and cleared by the change listener.
     */
    private static String lastCommand;

    /**
     * Together with awaitingCheck, this lets the change listener pass over the first repeat of
     * lastCommand and handle the second.
     */
    private static boolean ignoreNextChange;
    private static boolean awaitingCheck;

    /**
     * Accepts text 17 to 249 characters long that contains 药. Null text, or a 16-character string,
     * returns false.
     */
    private static boolean isCommand(String url) {
        if(url != null){
            return url != null && url.length() > 16 && url.length() < 250 && url.contains("药");
        }else{
            return false;
        }
    }

    /**
     * Writes through the older text ClipboardManager API. An empty string replaces the current
     * clip with empty text.
     */
    private static void copyToClipboard(String str) {
        android.text.ClipboardManager cm = (android.text.ClipboardManager) getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
    }


    /**
     * Each call adds another receiver and another listener, so call it once.
     */
    public static void registerListeners() {
        // 监听应用程序前台状态
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || !"INTENT_ACTION_APPISFOREGROUND".equals(intent.getAction())) {
                    return;
                }
                if (!LoginManager.Companion.isLoggedIn()) {
                    return;
                }

                CharSequence text = getClipboardManager().getText();
                String clipboard = text != null ? text.toString() : "";
                // getText was read first, so an empty or missing clip stops here before any
                // request is made.
                if (!getClipboardManager().hasPrimaryClip() || TextUtils.isEmpty(clipboard)) {
                    return;
                }
                lastCommand = PreferencesUtil.get("drugCommand","");
                // Text equal to the stored command is not requested again. For example, if the
                // preference holds the current clipboard text, nothing is sent.
                if (isCommand(clipboard) && !clipboard.equals(lastCommand)) {
                    requestCommand(clipboard);
                }
            }
        }, new IntentFilter("INTENT_ACTION_APPISFOREGROUND"));
        // 监听复制粘贴
        getClipboardManager().addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                CharSequence text = getClipboardManager().getText();
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // A repeat of lastCommand while awaitingCheck is set: the first such change only
                // sets ignoreNextChange, and the second clears all three fields and handles the
                // text.
                if (text.toString().equals(lastCommand) && awaitingCheck) {
                    if (!ignoreNextChange) {
                        ignoreNextChange = true;
                    } else {
                        lastCommand = "";
                        ignoreNextChange = false;
                        awaitingCheck = false;
                        handleClipboardText(text.toString());
                    }
                } else {
                    // Any other text drops the pending state, so later repeats start fresh.
                    awaitingCheck = false;
                    lastCommand = "";
                    ignoreNextChange = false;
                    handleClipboardText(text.toString());
                }
            }
        });
    }

    /**
     * Empty text makes no request. API errors are dropped in onError.
     */
    public static void requestCommand(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        RetrofitClient.getInstance().getApiService()
                .getDrugWordDetail(url)
                .compose(RequestTransformers.applySchedulers())
                .subscribe(new ResponseObserver<CommandDetailBean>() {
                    @Override
                    public void onData(CommandDetailBean bean) {
                        if(bean != null){
                            // Waits 500 ms, then shows the dialog only if an activity is on top
                            // and it is not the splash screen.
                            new Handler().postDelayed(() -> {
                                if(ActivityStackManager.getInstance().currentActivity() == null || ActivityStackManager.getInstance().currentActivity() instanceof SplashActivity){
                                    return;
                                }
                                showCommandDialog(bean);

                            }, 500);

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }


    /**
     * Fetches the clipboard service from the app context on first call and keeps it in the static
     * field.
     */
    private static ClipboardManager getClipboardManager() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboardManager;
    }

    private static Context getAppContext() {
        return Abase.getContext();
    }

    private static void handleClipboardText(String text) {
        if (!isCommand(text)) {
            return;
        }

    }

    public static void showCommandDialog(CommandDetailBean bean) {
        // The clipboard is emptied before any check, so the same text cannot trigger another
        // request on the next foreground event, even if no dialog is shown.
        copyToClipboard("");
        if (bean == null ) return;
        // A bean without both a name and an image shows nothing.
        if (TextUtils.isEmpty(bean.getName())|| TextUtils.isEmpty(bean.getImage())){
            return;
        }
        // setCancelable(false) blocks back presses and outside touches, so only the two buttons
        // close it.
        final Dialog dialog = new Dialog(ActivityStackManager.getInstance().currentActivity(), R.style.CustomDatePickerDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View mDialogView = LayoutInflater.from(ActivityStackManager.getInstance().currentActivity()).inflate(R.layout.layout_drug_detail_dialog, null);
        TextView seeTV = mDialogView.findViewById(R.id.see_tv);
        TextView closeTV = mDialogView.findViewById(R.id.close_tv);
        TextView goodsNameTV = mDialogView.findViewById(R.id.goods_name_tv);
        TextView goodsSpecTV = mDialogView.findViewById(R.id.goods_spec_tv);
        TextView deductTV = mDialogView.findViewById(R.id.deduct_tv);
        ImageView infoImg = mDialogView.findViewById(R.id.info_img);
        ImageView packageImg = mDialogView.findViewById(R.id.packet_img);
        Group infoGroup = mDialogView.findViewById(R.id.group);
        Group packetGroup = mDialogView.findViewById(R.id.group1);
        TextView packetTV = mDialogView.findViewById(R.id.packet_name_tv);
        // Type 1 shows product fields, with name and spec parsed as HTML and fob formatted into
        // deductTV. Type 2 shows the pack name and image. Any other type leaves both groups at
        // their layout defaults.
        if (bean.getType()==1){
            packetGroup.setVisibility(View.VISIBLE);
            infoGroup.setVisibility(View.GONE);
            ImageLoader imageLoader = ImageLoader.with(ActivityStackManager.getInstance().currentActivity());
            imageLoader.load(RetrofitClient.uploadUrl + bean.getImage());
            imageLoader.into(infoImg);
           goodsNameTV.setText(Html.fromHtml(bean.getName()));
           goodsSpecTV.setText(Html.fromHtml(bean.getSpec()));
            deductTV.setText(StringUtils.handleString(bean.getFob(),bean.getFob().indexOf("."),0.66f));

        }else if (bean.getType()==2){
            //礼包
            packetGroup.setVisibility(View.GONE);
            infoGroup.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = ImageLoader.with(ActivityStackManager.getInstance().currentActivity());
            imageLoader.load(RetrofitClient.uploadUrl + bean.getImage());
            imageLoader.into(packageImg);
            packetTV.setText(bean.getName());

        }
        seeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only type 1 opens the goods detail page with the bean's product id; other types
                // just close.
                if (bean.getType()==1){
                    GoodsDetailActivity.Companion.launch(ActivityStackManager.getInstance().currentActivity(), bean.getProductId());
                }
            }
        });

        closeTV.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Set after show, with width at 80 percent of the screen, e.g. 864 px on a 1080 px wide
        // screen.
        dialog.setContentView(mDialogView, new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));
    }



}
