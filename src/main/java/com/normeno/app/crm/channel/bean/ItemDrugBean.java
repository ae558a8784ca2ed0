/*
 * Holds one store record as a data bean: address, distance, counts, license and status codes with
 * their display strings, and store identifiers. Two accessor pairs, storeCode and storeId, read
 * and write the same field. All other members are plain getters and setters that do no checks or
 * conversion.
 */
package com.normeno.app.crm.channel.bean;

public class ItemDrugBean {

    private String address;
    private int authStatus;
    /**
     * distance is kept as a String. This class does no numeric parsing on it.
     */
    private String distance;
    private int id;
    private int kindCount;
    /**
     * The numeric codes and their text forms, licenseStatus and licenseStatusName as well as
     * status and statusStr, are set independently. Nothing keeps each pair consistent.
     */
    private int licenseStatus;
    private String licenseStatusName;
    private String realName;
    private int status;
    private String statusStr;
    /**
     * Backs both the storeCode and the storeId accessors.
     */
    private int storeCode;
    private String storeName;

    public String getAddress() {
        return address;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public int getKindCount() {
        return kindCount;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public String getLicenseStatusName() {
        return licenseStatusName;
    }

    public String getRealName() {
        return realName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getStoreCode() {
        return storeCode;
    }

    /**
     * Returns storeCode, so getStoreId and getStoreCode always give the same value.
     */
    public int getStoreId() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKindCount(int kindCount) {
        this.kindCount = kindCount;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public void setLicenseStatusName(String licenseStatusName) {
        this.licenseStatusName = licenseStatusName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStoreCode(int storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Writes storeCode, so whichever of setStoreCode or setStoreId runs last sets both readings.
     */
    public void setStoreId(int storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
