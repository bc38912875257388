package bids;

import java.util.List;

/**
 * Bids on one game placed in the same minute, with their summed points.
 */
public class BidGroup {
    public String gameName;
    public String id;
    public String biddedAt;
    public int totalPoints;
    public List bids;
}
