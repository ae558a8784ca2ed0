/*
 * Shows a document attachment inside a TbsReaderView. initData takes the "docUrl" extra, and
 * openDocument derives a file name from the URL. If a file of that name already exists under
 * downloadDir it is reused; otherwise the document is downloaded there through NetClient.
 * displayFile then asks the reader to open it by its extension, using tempDir as the reader's
 * working folder. Downloads are tagged with the activity so that onDestroy can cancel them as well
 * as stopping the reader.
 */
package com.normeno.app.crm.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.lannetia.apm.lifecycle.ActivityEvent;
import com.lannetia.common.navigationbar.AbsNavigationBar;
import com.lannetia.common.navigationbar.DefaultNavigationBar;
import com.lannetia.utilslibrary.base.activity.BaseCompatActivity;
import com.normeno.app.crm.platform.R;

import app.util.AppLogger;
import lib.net.http.NetClient;
import lib.net.http.callback.FileCallback;
import lib.net.http.request.BaseRequest;
import lib.net.http.request.ExecutableRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 第三方TBS文件查看
 */
public class TbsActivity extends BaseCompatActivity implements TbsReaderView.ReaderCallback {
  private TbsReaderView readerView;
  RelativeLayout container;
  /**
   * Local copies are keyed only by file name, so two URLs ending in the same name share one local
   * file.
   */
  private String downloadDir=Environment.getExternalStorageDirectory()+"/download/bean/document/";
  private String tempDir=Environment.getExternalStorageDirectory()+"/TbsReaderTemp";
  /**
   * Returns the text after the last dot, or an empty string for an empty or null name or one with
   * no dot; for example, "report.v2.pdf" gives "pdf".
   */
  private String getFileExtension(String url){

    if (TextUtils.isEmpty(url)){
      AppLogger.logWithTag("print","fileName---->null");
      return "";
    }
    AppLogger.logWithTag("print","fileName:"+url);
    int i = url.lastIndexOf('.');
    if (i > -1) {
      AppLogger.logWithTag("print","fileName.substring(i + 1)------文件类型："+url.substring(i + 1));
      return url.substring(i + 1);
    } else {
      AppLogger.logWithTag("print","i <= -1");
      return "";
    }
  }

  private void openDocument(String url) {

    // The name is everything after the last slash, with any query string left out.
    String path=url.contains("?")?url.substring(0,url.indexOf('?')):url;
    // For example, "/files/doc/report.pdf?v=2" becomes path "/files/doc/report.pdf" and fileName
    // "report.pdf".
    String fileName=path.substring(path.lastIndexOf("/")+1);
    AppLogger.logWithTag("print","---文件名--- "+fileName);
    File savedFile=new File(downloadDir,fileName);
    // A file left from an earlier download is opened directly, without contacting the server.
    if (savedFile.exists()){
      AppLogger.logWithTag("print","本地存在");
      displayFile(savedFile.toString(),fileName);
    }else {
      BaseRequest request = NetClient.get(url);
      // Tagging the request with the activity lets onDestroy cancel it through cancelTag.
      request.tag(this);
      ((ExecutableRequest) request).execute(new FileCallback(downloadDir, fileName) {
        @Override
        public void onSuccess(final File savedFile, final Call call, Response response) {
          AppLogger.logWithTag("print","下载"+savedFile.getName()+"文件成功");
          displayFile(downloadDir+savedFile.getName(),savedFile.getName());
        }

        @Override
        public void onProgress(final long currentSize, long totalSize, float progress, long networkSpeed) {
          // Progress is only logged; nothing on screen shows it.
          AppLogger.logWithTag("print","总大小---"+totalSize+"---文件下载进度---"+progress);
        }
      });
    }



  }

  /**
   * Makes sure the temp folder exists, then passes the file and temp paths in a Bundle under the
   * keys the reader reads; openFile is called only if preOpen accepts the extension.
   */
  private void displayFile(String filePath,String fileName) {
    // 没有TbsReaderTemp文件夹时先创建
    String bsReaderTemp =tempDir ;
    File bsReaderTempFile =new File(bsReaderTemp);
    if (!bsReaderTempFile.exists()) {
      AppLogger.logWithTag("print","准备创建/TbsReaderTemp！！");
      // mkdir creates just the last folder; a failure is only logged, and the open is still
      // attempted.
      boolean mkdir = bsReaderTempFile.mkdir();
      if (!mkdir) {
        AppLogger.logWithTag("print","创建/TbsReaderTemp失败！！！！！");
      }
    }
    Bundle bundle = new Bundle();
    AppLogger.logWithTag("print","filePath"+filePath);
    AppLogger.logWithTag("print","tempPath"+tempDir);
    bundle.putString("filePath", filePath);
    bundle.putString("tempPath", tempDir);
    // The type check uses the extension from fileName, and an empty extension is passed on as is.
    boolean result = readerView.preOpen(getFileExtension(fileName),false);
    AppLogger.logWithTag("print","查看文档---"+result);
    if (result) {
      readerView.openFile(bundle);
    }
  }
  /**
   * Reader callback actions are ignored.
   */
  @Override
  public void onCallBackAction(Integer actionType, Object args, Object result) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityEvent.Companion.beforeOnCreate(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onCreate(savedInstanceState);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tbs;
  }

  @Override
  protected AbsNavigationBar createNavigationBar() {
    return  new DefaultNavigationBar.Builder(this).setTitle("附件").builder();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // readerView is created here, before openDocument, because displayFile uses it, including from
    // the download callback; the activity serves as both host context and reader callback.
    readerView=new TbsReaderView(this,this);
    container=(RelativeLayout)findViewById(R.id.tbsView);
    container.addView(readerView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    String docUrl=getIntent().getStringExtra("docUrl");
    if (!TextUtils.isEmpty(docUrl)){
    // Without docUrl only a log line is written, and the reader stays empty.
    openDocument(docUrl);
    }else {
      AppLogger.logMessage("附件地址空了");
    }
  }

  @Override
  protected void onDestroy() {
    ActivityEvent.Companion.beforeOnDestroy(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onDestroy();
    // Stopping the reader and cancelling the tagged download both happen after super.onDestroy.
    readerView.onStop();
    NetClient.getInstance().cancelTag(this);
  }

  @Override
  public void onPause() {
    ActivityEvent.Companion.beforeOnPause(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onPause();
  }

  @Override
  public void onRestart() {
    ActivityEvent.Companion.beforeOnRestart(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onRestart();
  }

  @Override
  public void onResume() {
    super.onResume();
    ActivityEvent.Companion.afterOnResume(this, "com.normeno.app.crm.ui.activity.TbsActivity");
  }

  @Override
  public void onStart() {
    ActivityEvent.Companion.beforeOnStart(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onStart();
  }

  @Override
  public void onStop() {
    ActivityEvent.Companion.beforeOnStop(this, "com.normeno.app.crm.ui.activity.TbsActivity");
    super.onStop();
  }
}
