/*
 * Holds a folder name and the image items grouped under it; both fields start null.
 */
package com.lannetia.flutter.container.container.bridge.photo;

import java.util.List;

public class ImageFolder {
    public String folderName;
    public List<ImageItem> images;
}
