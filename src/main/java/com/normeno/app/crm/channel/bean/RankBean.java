/*
 * Carries one ranking row: an area name, gapFirstAmount kept as a string rather than a number, the
 * rank and the rank change, through plain getters and setters with no checks or defaults beyond
 * Java's null and 0.
 */
package com.normeno.app.crm.channel.bean;

public class RankBean {

    private String areaName;
    private String gapFirstAmount;
    private int rank;
    private int rankChange;

    public String getAreaName() {
        return areaName;
    }

    public String getGapFirstAmount() {
        return gapFirstAmount;
    }

    public int getRank() {
        return rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setGapFirstAmount(String gapFirstAmount) {
        this.gapFirstAmount = gapFirstAmount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }
}
