/*
 * Provides the fixed list of nine visit task types, each a Chinese name paired with a code from
 * "1" to "9". The list is built once when the class loads.
 */
package com.normeno.app.crm.channel.view.newvisit.view;

import java.util.ArrayList;
import java.util.List;

public class TaskType {
    private String code;
    private String name;
    private static final List<TaskType> TASKS = new ArrayList<>();

    static {
        TASKS.add(new TaskType("开发新客户", "1"));
        TASKS.add(new TaskType("客情维护", "2"));
        TASKS.add(new TaskType("新品推介", "3"));
        TASKS.add(new TaskType("活动促销", "4"));
        TASKS.add(new TaskType("商品维价", "5"));
        TASKS.add(new TaskType("做任务", "6"));
        TASKS.add(new TaskType("资质回收", "7"));
        TASKS.add(new TaskType("老客唤醒", "8"));
        TASKS.add(new TaskType("售后处理", "9"));
    }


    /**
     * Takes the name first and the code second, the reverse of the field order.
     */
    public TaskType(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Returns the shared static list itself, so every caller sees the same nine entries in code
     * order.
     */
    public static List<TaskType> getAll() {
        return TASKS;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
