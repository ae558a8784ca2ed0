/*
 * Describes one page of an authorization application's goods. The outer fields give the paging
 * position and counts, and rows holds the goods on this page. OtherBean carries the applicant and
 * grant details that go with the list. It repeats the applicant fields of AuthApplyBean and adds
 * two timestamps. All fields are set and read only through accessors, with no values derived or
 * checked here.
 */
package com.normeno.app.crm.channel.bean;

import java.util.List;

public class AuthApplyDetilaBean {

    /**
     * currentPage and currentPageTmp are stored separately. Nothing in this class keeps them in
     * step.
     */
    private int currentPage;
    private int currentPageTmp;
    /**
     * End-of-list flag, read through isLastPage. It is independent of pageCount and total here.
     */
    private boolean lastPage;
    /**
     * limit and offset are kept as given. The class does not compute one from currentPage or the
     * other.
     */
    private int limit;
    private int offset;
    /**
     * Applicant and grant details that accompany the page. It is null until set.
     */
    private OtherBean other;
    private int pageCount;
    /**
     * Overall row count, stored separately from pageCount. Neither value is derived from the
     * other.
     */
    private int total;
    /**
     * Unlike the lists in AuthApplyBean, rows has no initial value, so getRows returns null until
     * setRows is called.
     */
    private List<RowsBean> rows;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPageTmp() {
        return currentPageTmp;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public OtherBean getOther() {
        return other;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the stored list reference directly, so callers must handle null.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPageTmp(int currentPageTmp) {
        this.currentPageTmp = currentPageTmp;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Applicant details: area, company, contact phone and shenPerson as strings, plus the grant
     * record. Its shape matches the top-level fields of AuthApplyBean.
     */
    public static class OtherBean {

        private String area;
        private String company;
        private String contactTel;
        private GrantInfoBean grantInfo;
        private String shenPerson;
        /**
         * shenTime and successTime are raw longs. The class applies no unit or conversion.
         */
        private long shenTime;
        private long successTime;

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

        public String getShenPerson() {
            return shenPerson;
        }

        public long getShenTime() {
            return shenTime;
        }

        public long getSuccessTime() {
            return successTime;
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

        public void setShenPerson(String shenPerson) {
            this.shenPerson = shenPerson;
        }

        public void setShenTime(long shenTime) {
            this.shenTime = shenTime;
        }

        public void setSuccessTime(long successTime) {
            this.successTime = successTime;
        }

        /**
         * A separate type from AuthApplyBean.GrantInfoBean. It has only applyTime, grantStatus,
         * merchantId and userId, with no id, read, send or SKU fields.
         */
        public static class GrantInfoBean {

            private long applyTime;
            private boolean grantStatus;
            private int merchantId;
            private int userId;

            public long getApplyTime() {
                return applyTime;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public int getUserId() {
                return userId;
            }

            public boolean isGrantStatus() {
                return grantStatus;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public void setGrantStatus(boolean grantStatus) {
                this.grantStatus = grantStatus;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * One goods row on the page, covering identity codes, names, stock, pricing, flags and status.
     */
    public static class RowsBean {

        private int availableQty;
        private String barcode;
        private String branchCode;
        private String code;
        private String companyName;
        /**
         * fob and suggestPrice are doubles, while grossMargin below is a String. The class does no
         * arithmetic or formatting on them.
         */
        private double fob;
        private int goldGoods;
        private String grossMargin;
        private int id;
        private String imageUrl;
        /**
         * isUsableMedicalStr is an int, kept apart from the boolean isUsableMedical. Neither field
         * is derived from the other.
         */
        private int isUsableMedicalStr;
        private String manufacturer;
        /**
         * goldGoods and newGoods are int values, not booleans.
         */
        private int newGoods;
        private String orgId;
        private String productFlag;
        private String showName;
        private String spec;
        private int status;
        private double suggestPrice;
        /**
         * The boolean flag behind isUsableMedical() and setUsableMedical(), so its property name
         * is usableMedical.
         */
        private boolean isUsableMedical;

        public int getAvailableQty() {
            return availableQty;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyName() {
            return companyName;
        }

        public double getFob() {
            return fob;
        }

        public int getGoldGoods() {
            return goldGoods;
        }

        public String getGrossMargin() {
            return grossMargin;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsUsableMedicalStr() {
            return isUsableMedicalStr;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public int getNewGoods() {
            return newGoods;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getProductFlag() {
            return productFlag;
        }

        public String getShowName() {
            return showName;
        }

        public String getSpec() {
            return spec;
        }

        public int getStatus() {
            return status;
        }

        public double getSuggestPrice() {
            return suggestPrice;
        }

        public boolean isUsableMedical() {
            return isUsableMedical;
        }

        public void setAvailableQty(int availableQty) {
            this.availableQty = availableQty;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setFob(double fob) {
            this.fob = fob;
        }

        public void setGoldGoods(int goldGoods) {
            this.goldGoods = goldGoods;
        }

        public void setGrossMargin(String grossMargin) {
            this.grossMargin = grossMargin;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsUsableMedicalStr(int isUsableMedicalStr) {
            this.isUsableMedicalStr = isUsableMedicalStr;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setNewGoods(int newGoods) {
            this.newGoods = newGoods;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setProductFlag(String productFlag) {
            this.productFlag = productFlag;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSuggestPrice(double suggestPrice) {
            this.suggestPrice = suggestPrice;
        }

        /**
         * Writes only the boolean isUsableMedical field. isUsableMedicalStr is left unchanged.
         */
        public void setUsableMedical(boolean usableMedical) {
            isUsableMedical = usableMedical;
        }
    }
}
