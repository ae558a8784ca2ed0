/*
 * Holds order-related option data: five lists of id-and-value entries (effective statuses, pay
 * types, statuses, pay channels and time types) plus two nullable groups of int counters. The
 * outer class only stores and returns references, and each getter hands back the same list object
 * that was set, so changes made through it are seen by every holder of the bean. Only the statuses
 * entries carry selection state, through the OptionCheck methods; the other entry types are plain
 * id/value pairs. Lists stay null until their setter runs, so readers must check before iterating.
 */
package com.normeno.app.crm.channel.bean;

import androidx.annotation.Nullable;

import com.lannetia.common.widget.flowtag.OptionCheck;

import java.io.Serializable;
import java.util.List;

public class OrderStatusBean {

    /**
     * May be null, and the getter passes that null straight through, so callers must check it
     * before reading any counter; the same holds for ziXiaDan.
     */
    @Nullable
    private DaiXiaDanBean daiXiaDan;
    /**
     * Each of the five lists below starts as null, not empty, until its setter is called.
     */
    private List<EffectiveOrderStatusesBean> effectiveOrderStatuses;
    private List<OrderPayTypesBean> orderPayTypes;
    private List<OrderStatusesBean> orderStatuses;
    private List<PayChannelsBean> payChannels;
    private List<TimeTypesBean> timeTypes;
    @Nullable
    private ZiXiaDanBean ziXiaDan;

    public DaiXiaDanBean getDaiXiaDan() {
        return daiXiaDan;
    }

    public List<EffectiveOrderStatusesBean> getEffectiveOrderStatuses() {
        return effectiveOrderStatuses;
    }

    public List<OrderPayTypesBean> getOrderPayTypes() {
        return orderPayTypes;
    }

    public List<OrderStatusesBean> getOrderStatuses() {
        return orderStatuses;
    }

    public List<PayChannelsBean> getPayChannels() {
        return payChannels;
    }

    public List<TimeTypesBean> getTimeTypes() {
        return timeTypes;
    }

    public ZiXiaDanBean getZiXiaDan() {
        return ziXiaDan;
    }

    public void setDaiXiaDan(DaiXiaDanBean daiXiaDan) {
        this.daiXiaDan = daiXiaDan;
    }

    public void setEffectiveOrderStatuses(List<EffectiveOrderStatusesBean> effectiveOrderStatuses) {
        this.effectiveOrderStatuses = effectiveOrderStatuses;
    }

    public void setOrderPayTypes(List<OrderPayTypesBean> orderPayTypes) {
        this.orderPayTypes = orderPayTypes;
    }

    public void setOrderStatuses(List<OrderStatusesBean> orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public void setPayChannels(List<PayChannelsBean> payChannels) {
        this.payChannels = payChannels;
    }

    public void setTimeTypes(List<TimeTypesBean> timeTypes) {
        this.timeTypes = timeTypes;
    }

    public void setZiXiaDan(ZiXiaDanBean ziXiaDan) {
        this.ziXiaDan = ziXiaDan;
    }

    /**
     * Five int counters that default to 0, so a counter that was never set reads the same as a
     * zero count.
     */
    public static class DaiXiaDanBean {

        @Nullable
        private int cancelNum;
        @Nullable
        private int rejectNum;
        @Nullable
        private int timeOutNum;
        @Nullable
        private int unPayNum;
        @Nullable
        private int unconfirmNum;

        public int getCancelNum() {
            return cancelNum;
        }

        public int getRejectNum() {
            return rejectNum;
        }

        public int getTimeOutNum() {
            return timeOutNum;
        }

        public int getUnPayNum() {
            return unPayNum;
        }

        public int getUnconfirmNum() {
            return unconfirmNum;
        }

        public void setCancelNum(int cancelNum) {
            this.cancelNum = cancelNum;
        }

        public void setRejectNum(int rejectNum) {
            this.rejectNum = rejectNum;
        }

        public void setTimeOutNum(int timeOutNum) {
            this.timeOutNum = timeOutNum;
        }

        public void setUnPayNum(int unPayNum) {
            this.unPayNum = unPayNum;
        }

        public void setUnconfirmNum(int unconfirmNum) {
            this.unconfirmNum = unconfirmNum;
        }
    }

    /**
     * Plain id/value entry; EffectiveOrderStatusesBean, OrderPayTypesBean, PayChannelsBean and
     * TimeTypesBean share this shape but are separate types, so a list of one cannot be assigned
     * to a field typed for another.
     */
    public static class EffectiveOrderStatusesBean {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class OrderPayTypesBean {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Selectable status entry: being Serializable, all six fields including checked, count and
     * isMutual are kept when it is serialized, and implementing OptionCheck lets code written
     * against that interface read and toggle its checked state.
     */
    public static class OrderStatusesBean implements Serializable, OptionCheck {

        private int id;
        private String value;
        private boolean checked;
        private int count;
        private int num;
        /**
         * Defaults to false; no constructor argument sets it, so only setMutual changes it.
         */
        private boolean isMutual;

        /**
         * The only constructor, so there is no no-argument form; count always starts at 0 here
         * while num takes the given value, and the two are kept separately afterwards.
         */
        public OrderStatusesBean(int id, String value, boolean checked, int num) {
            this.id = id;
            this.value = value;
            this.checked = checked;
            this.count = 0;
            this.num = num;
        }

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getValue() {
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

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMutual(boolean mutual) {
            isMutual = mutual;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class PayChannelsBean {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class TimeTypesBean {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Two int counters defaulting to 0; they match two of the DaiXiaDanBean counters by name and
     * type but the classes are not related by inheritance.
     */
    public static class ZiXiaDanBean {

        @Nullable
        private int cancelNum;
        @Nullable
        private int unPayNum;

        public int getCancelNum() {
            return cancelNum;
        }

        public int getUnPayNum() {
            return unPayNum;
        }

        public void setCancelNum(int cancelNum) {
            this.cancelNum = cancelNum;
        }

        public void setUnPayNum(int unPayNum) {
            this.unPayNum = unPayNum;
        }
    }
}
