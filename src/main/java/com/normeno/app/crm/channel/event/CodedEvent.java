/*
 * Mutable carrier posted through EventDispatcher; the sender sets both public fields directly
 * before posting.
 */
package com.normeno.app.crm.channel.event;

/**
 * 相同数据类型可根据定义Code来区分事件
 */
public class CodedEvent<T> {
    public int code;
    public T data;
}
