/*
 * Holds the data of one authorization application: applicant details, a grant record, user
 * information, and the lists of stores and goods covered by the grant. Each value is set and read
 * only through plain accessors. The three nested types give the shapes of the list entries and of
 * the single grant and user records. No field is computed, checked or converted anywhere in the
 * class.
 */
package com.normeno.app.crm.channel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权申请
 */
public class AuthApplyBean {
    /**
     * Applicant area, company and contact phone are kept as plain strings with no format checks.
     */
    private String area;
    private String company;
    private String contactTel;
    /**
     * A single grant record. It is null until setGrantInfo is called.
     */
    private GrantInfoBean grantInfo;
    private String shenPerson;
    private UserInfoBean userInfo;
    /**
     * Both lists start as empty ArrayLists, so their getters return a non-null list until a setter
     * stores another value, which may be null.
     */
    private List<GrantInfoMerchantVoBean> grantInfoMerchantDtos = new ArrayList<>();//授权商家列表
    private List<ItemGoodsBean> grantInfoSkuDtos = new ArrayList<>();//授权商品列表


    public String getArea() {
        return area;
    }

    public String getCompany() {
        return company;
    }

    public String getContactTel() {
        return contactTel;
    }

    public GrantInfoBean getGrantInfo() {
        return grantInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<GrantInfoMerchantVoBean> getGrantInfoMerchantDtos() {
        return grantInfoMerchantDtos;
    }

    public List<ItemGoodsBean> getGrantInfoSkuDtos() {
        return grantInfoSkuDtos;
    }

    public String getShenPerson() {
        return shenPerson;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setGrantInfo(GrantInfoBean grantInfo) {
        this.grantInfo = grantInfo;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list are seen through the
     * getter.
     */
    public void setGrantInfoMerchantDtos(List<GrantInfoMerchantVoBean> grantInfoMerchantDtos) {
        this.grantInfoMerchantDtos = grantInfoMerchantDtos;
    }

    public void setGrantInfoSkuDtos(List<ItemGoodsBean> grantInfoSkuDtos) {
        this.grantInfoSkuDtos = grantInfoSkuDtos;
    }

    public void setShenPerson(String shenPerson) {
        this.shenPerson = shenPerson;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One entry of the store list: an int authorization status, an int store code, and a store
     * name.
     */
    public static class GrantInfoMerchantVoBean {
        private int authStatus;
        private int storeCode;
        private String storeName;

        public int getAuthStatus() {
            return authStatus;
        }

        public int getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public void setStoreCode(int storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * User details attached to the application: mobile number and real name, both strings.
     */
    public static class UserInfoBean {
        private String mobile;
        private String realName;

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    /**
     * The grant record itself, with the ids of the merchant and the user it links.
     */
    public static class GrantInfoBean {
        private long applyTime;//申请时间
        private boolean grantStatus;//授权状态
        private int id;
        private int merchantId;
        private boolean readStatus;//是否读取
        private boolean sendStatus;//是否分配
        /**
         * The SKU ids are held as one string. This class does not split or parse it.
         */
        private String skuIds;
        private int userId;

        public long getApplyTime() {
            return applyTime;
        }

        public int getId() {
            return id;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getSkuIds() {
            return skuIds;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Boolean-style getters use the is prefix, so the property names are grantStatus,
         * readStatus and sendStatus.
         */
        public boolean isGrantStatus() {
            return grantStatus;
        }

        public boolean isReadStatus() {
            return readStatus;
        }

        public boolean isSendStatus() {
            return sendStatus;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setGrantStatus(boolean grantStatus) {
            this.grantStatus = grantStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setReadStatus(boolean readStatus) {
            this.readStatus = readStatus;
        }

        public void setSendStatus(boolean sendStatus) {
            this.sendStatus = sendStatus;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
