/*
 * Holds one page of goods SKU results: paging flags and counts plus a list of rows, each row
 * carrying a product's descriptive, pricing, status and category fields as text.
 */
package com.pelmeria.locktableview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSkuBean implements Serializable {

    /**
     * A boxed Boolean that starts false but can be assigned null.
     */
    Boolean lastPage = false;
    int currentPage = 0;
    int total = 0;
    /**
     * Stays null until assigned, so readers must check it before iterating.
     */
    ArrayList<RowBean> rows = null;

    /**
     * Non-static inner class: each row holds a reference to its enclosing GoodsSkuBean, and
     * serializing a row serializes that page too.
     */
    public class RowBean implements Serializable {
        private int currentPage ;
        private String passEvaluation;
        private String productName;
        private String productCode;


        private String specification;
        private String manufacturer;
        private String unit;

        private String id;
        private String branchCode;
        /**
         * Prices, counts and money amounts are kept as String, not numbers.
         */
        private String appPrice;

    private String lookType;
    // 已加购
    private String isAddCar;

        // 处方
        private String prescriptionType;

        private String appStatus;

        private String clientGrossProfit;
        private String skuId;
        private String barcode;
        private String suggestPrice;
        private String boughtCount;

        private String boughtMoney;

        private String appStatusStr;
        private String branchName;

        private List<String> tags;
        private String prescriptionTypeStr;


        private String categoryName1;
        private String categoryName2;
        private String categoryName3;
        private String categoryName4;

        public String getId() {
            return id;
        }
    }
}
