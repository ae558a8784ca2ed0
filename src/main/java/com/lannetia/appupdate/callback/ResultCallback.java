package com.lannetia.appupdate.callback;

public interface ResultCallback {

   /**
    * AppUpdate.show() passes true: an update is about to be shown.
    */
   void onResult(boolean hasUpdate);

}
