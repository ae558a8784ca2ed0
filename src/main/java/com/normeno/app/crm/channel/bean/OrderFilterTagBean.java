/*
 * A filter tag that a flow-tag widget can select, through the OptionCheck methods isChecked,
 * setChecked and isMutual. It is Serializable so it can be passed as a whole. The id field also
 * acts as the tag key, and value acts as the tag name. name, code and branchCode are separate
 * fields that the tag accessors do not touch.
 */
package com.normeno.app.crm.channel.bean;

import com.lannetia.common.widget.flowtag.OptionCheck;

import java.io.Serializable;

/**
 * 筛选标签
 */

public class OrderFilterTagBean implements OptionCheck, Serializable {
    private String name;
    private int id;//标签的id
    private boolean isMutual;//是否互斥 同一个item内是单选还是多选
    private boolean checked;//是否选中
    private String code;
    private String branchCode;
    /**
     * Text behind getTagName and setTagName. It is a separate field from name.
     */
    private String value;

    /**
     * Leaves isMutual false. Use the four-argument constructor to create a mutually exclusive tag.
     */
    public OrderFilterTagBean(String value, int id, boolean checked) {
        this.value = value;
        this.id = id;
        this.checked = checked;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns id, so setId and setTagKey write the same value.
     */
    public int getTagKey() {
        return id;
    }

    public String getTagName() {
        return value;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isMutual() {
        return isMutual;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMutual(boolean mutual) {
        isMutual = mutual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagKey(int key) {
        this.id = key;
    }

    public void setTagName(String name) {
        this.value = name;
    }

    /**
     * Sets every tag field used by OptionCheck, including the mutual-exclusion flag.
     */
    public OrderFilterTagBean(String value, int id, boolean checked, boolean isMutual) {
        this.value = value;
        this.id = id;
        this.checked = checked;
        this.isMutual = isMutual;
    }
}
