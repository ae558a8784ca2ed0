package com.lannetia.appupdate.callback;

public interface ResultCallback {

   /**
    * AppUpdate.show() passes the config's isForceUpdate() value as hasUpdate.
    */
   void onResult(boolean hasUpdate);

}
