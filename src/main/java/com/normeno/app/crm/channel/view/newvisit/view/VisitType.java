/*
 * Describes the two visit kinds, phone visit with code 1 and on-site visit with code 2. They are
 * offered as a list and through a code-to-label lookup.
 */
package com.normeno.app.crm.channel.view.newvisit.view;

import java.util.ArrayList;
import java.util.List;

public class VisitType {

    private static List<VisitType> VALUES;

    private static VisitType PHONE_VISIT = new VisitType("电话拜访",1);
    private static VisitType ON_SITE_VISIT = new VisitType("上门拜访",2);

    public VisitType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    private String label;
    private int code;

    /**
     * Builds the list on the first call and returns that same instance afterwards, with the phone
     * visit first.
     */
    public static List<VisitType> values() {
        if (VALUES == null) {
            VALUES = new ArrayList<>();
            VALUES.add(PHONE_VISIT);
            VALUES.add(ON_SITE_VISIT);
        }
        return VALUES;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Maps a code to its label without using the constants. For example, 2 gives "上门拜访", and any
     * other code, such as 0 or 3, gives an empty string.
     */
    public static String labelOf(int code) {
        switch (code) {
            case 1:return "电话拜访";
            case 2:return "上门拜访";
        }
        return "";
    }
}
