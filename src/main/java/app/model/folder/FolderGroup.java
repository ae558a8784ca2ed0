/*
 * Plain holder pairing a group name with its public, unvalidated list of folder entries.
 */
package app.model.folder;

import java.util.List;

public class FolderGroup {
    public String groupName;
    public List<FolderItem> folders;
}
