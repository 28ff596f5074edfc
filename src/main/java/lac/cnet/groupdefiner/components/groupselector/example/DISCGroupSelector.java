package lac.cnet.groupdefiner.components.groupselector.example;

import java.util.HashSet;
import java.util.Set;

import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.sddl.topics.Message;
import lac.infopae.TruckInformation;
import lac.infopae.TruckTrackingInformation;

/**
 * Group-Selection Implementation which goal is to divide the mobile nodes of the system by the
 * first decimal digit of their GPS Coordinates and the last digit of their ID.
 *
 */
public class DISCGroupSelector implements GroupSelector
{
    private static final int groupType = 2;

    @Override
    public int getGrouptype()
    {
        return groupType;
    }

    @Override
    public Set<Integer> processGroups(Message nodeMessage)
    {
        // Create the GroupCollection
        Set<Integer> groupCollection = new HashSet<Integer>(3,1);
        // Calculate the groups this node should be added to
        TruckInformation infopaeNodeMessage = (TruckInformation) Serialization.getObjectFromBytes(nodeMessage.content);
        TruckTrackingInformation lastVehicleInformation = infopaeNodeMessage.getTruckTrackingInformation(infopaeNodeMessage.getNumberOfTruckTrackingInformations()-1);
        int longitude = (int)Math.abs(((lastVehicleInformation.getLongitude()*10.0)%10.0));
        int latitude = (int)Math.abs(((lastVehicleInformation.getLatitude()*10.0)%10.0));
        int lastIDDigit = (int)Math.abs(nodeMessage.lspSenserId%10);
        // Add new groups
        longitude += 1;
        latitude += 1;
        lastIDDigit += 1;
        groupCollection.add(longitude);
        groupCollection.add(latitude);
        groupCollection.add(lastIDDigit);
        return groupCollection;
    }
}
