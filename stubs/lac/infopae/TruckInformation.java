/*
 * Stand-in for the truck information of another system (not available here): only what the group
 * selectors read.
 */
package lac.infopae;

import java.io.Serializable;

/**
 * A truck's tracking fixes, oldest first.
 */
public class TruckInformation implements Serializable
{
    private TruckTrackingInformation[] truckTrackingInformations;

    /**
     * @param truckTrackingInformations NOT NULL; the fixes, oldest first
     */
    public TruckInformation(TruckTrackingInformation... truckTrackingInformations)
    {
        this.truckTrackingInformations = truckTrackingInformations;
    }

    public int getNumberOfTruckTrackingInformations()
    {
        return this.truckTrackingInformations.length;
    }

    public TruckTrackingInformation getTruckTrackingInformation(int index)
    {
        return this.truckTrackingInformations[index];
    }
}
