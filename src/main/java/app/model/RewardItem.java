/*
 * Pairs points with rupees, both kept as strings.
 */
package app.model;

/**
 * One points-to-rupees reward, filled in PointsResponseListener and RecyclerResponseListener.
 */
public class RewardItem {
    public String points;
    public String rupees;
}
