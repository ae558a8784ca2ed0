package app.support.core.helper.image;

import com.lannetia.common.util.Abase;
import com.lannetia.common.util.PreferencesUtil;

import java.io.File;

/**
 * Clears what the last photo picks left behind: the pictures the app wrote to its own cache
 * ("pics"), and the remembered camera photo path.
 */
public class ImageCleaner {

  public static void clear() {
    File[] files = new File(Abase.getContext().getCacheDir(), "pics").listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
    PreferencesUtil.setCameraImaFilePath("");
  }
}
