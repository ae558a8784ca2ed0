package com.normeno.app.crm.channel.bean;

/**
 * One line of the marquee: its text (may hold HTML) and its index in the message list.
 */
public class MarqueeItemBean {
    private final String content;
    private final int position;

    public MarqueeItemBean(String content, int position) {
        this.content = content;
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }
}
