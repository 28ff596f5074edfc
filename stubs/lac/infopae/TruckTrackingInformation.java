/*
 * Stand-in for a truck-tracking fix of another system (not available here): only what the group
 * selectors read.
 */
package lac.infopae;

import java.io.Serializable;

/**
 * One GPS fix of a truck.
 */
public class TruckTrackingInformation implements Serializable
{
    private double latitude;
    private double longitude;

    public TruckTrackingInformation(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude()
    {
        return this.latitude;
    }

    public double getLongitude()
    {
        return this.longitude;
    }
}
