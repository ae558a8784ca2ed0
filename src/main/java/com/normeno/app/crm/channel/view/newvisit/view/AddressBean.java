/*
 * Holds a serializable address made of province, city, area, full and detailed address text, and
 * latitude and longitude. Only the two address texts and the coordinates can be read here, and
 * nothing in this class sets any field.
 */
package com.normeno.app.crm.channel.view.newvisit.view;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String address;
    private String area;
    private String city;
    private String detailAddress;
    private double lat;
    private double lng;
    private String province;

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
