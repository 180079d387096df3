/*
 * Lists which home page product cards are available, with one list for business use and one for
 * private use. Each entry pairs a card id with an enabled flag. The two entry types look alike but
 * are separate classes, so they cannot be mixed in one list.
 */
package com.beldarex.mixapp.network.res;

import java.util.List;

/**
 * 新首页的产品卡片权限：因公（public）与因私（private）卡片，按 cardId（DA、IA、DH、IH、TA、CAR、HOTEL_PROTOCOL）给出是否可用
 */
public class NewHomeCardPermission {
    private List<PublicNewHomePageCardsBean> publicNewHomePageCards;
    private List<PrivateNewHomePageCardsBean> privateNewHomePageCards;

    public List<PublicNewHomePageCardsBean> getPublicNewHomePageCards() {
        return publicNewHomePageCards;
    }

    public List<PrivateNewHomePageCardsBean> getPrivateNewHomePageCards() {
        return privateNewHomePageCards;
    }

    public static class PublicNewHomePageCardsBean {
        private String cardId;
        /**
         * Kept as the int received, not a boolean, so callers compare it with a number.
         */
        private int enabled;

        public String getCardId() {
            return cardId;
        }

        public int getEnabled() {
            return enabled;
        }
    }

    public static class PrivateNewHomePageCardsBean {
        private String cardId;
        private int enabled;

        public String getCardId() {
            return cardId;
        }

        public int getEnabled() {
            return enabled;
        }
    }
}
