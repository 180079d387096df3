/*
 * Request body for a change item identified by cardId, carrying a token, a finish flag and an item
 * status, all reachable through getters and setters.
 */
package com.beldarex.mixapp.network.req;

public class DeleteChangeItemReq {
    private String token;
    private long cardId;// 改签id
    private int finishFlag;//完成标识
    private int itemStatus;

    /**
     * finishFlag is not a parameter here, so it stays 0 unless setFinishFlag is called.
     */
    public DeleteChangeItemReq(String token, long cardId, int itemStatus) {
        this.token = token;
        this.cardId = cardId;
        this.itemStatus = itemStatus;
    }

    /**
     * Leaves token null and the numeric fields at 0; fill them in with the setters before sending.
     */
    public DeleteChangeItemReq() {
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }
}
