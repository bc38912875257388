/*
 * Holds the bid history reply: a status string plus a list of bids. Nothing in the class writes
 * its fields, so they keep whatever the reply parsing puts there, or null.
 */
package com.lannoria.app.responseclass;

import java.util.List;

/**
 * The bid history reply.
 */
public class DataGaliBidHistory {
    private String status;
    private List<Bid> data;

    public String getStatus() {
        return status;
    }

    public List<Bid> getData() {
        return data;
    }

    /**
     * One past bid. Every value, points and bid time included, is a String, so callers must parse
     * any number or date they need.
     */
    public static class Bid {
        private String id;
        private String game_id;
        private String game_name;
        private String digit;
        private String bid_points;
        private String bidded_at;

        public String getId() {
            return id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getDigit() {
            return digit;
        }

        public String getBid_points() {
            return bid_points;
        }

        public String getBidded_at() {
            return bidded_at;
        }
    }
}
