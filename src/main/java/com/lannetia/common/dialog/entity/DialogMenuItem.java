package com.lannetia.common.dialog.entity;

/**
 * One row of a list dialog: its label and the caller's id for it (callers pass the row index).
 */
public class DialogMenuItem {
    public String operName;
    public int id;

    public DialogMenuItem(String operName, int id) {
        this.operName = operName;
        this.id = id;
    }
}
