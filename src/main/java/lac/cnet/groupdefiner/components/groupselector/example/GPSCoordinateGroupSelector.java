/*
 * Puts a node into one group taken from the whole-degree part of its latest longitude, under group
 * type 1: the message content is turned back into truck information, the last tracking entry is
 * read, and its absolute, truncated longitude plus one becomes the group ID.
 */
package lac.cnet.groupdefiner.components.groupselector.example;

import java.util.HashSet;
import java.util.Set;

import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.sddl.topics.Message;
import lac.infopae.TruckInformation;
import lac.infopae.TruckTrackingInformation;

public class GPSCoordinateGroupSelector implements GroupSelector
{
    private static final int groupType = 1;

    @Override
    public Set<Integer> processGroups(Message nodeMessage)
    {
        // Create the GroupCollection
        Set<Integer> groupCollection = new HashSet<Integer>(1,1);
        // Calculate the group this node should be added to
        TruckInformation infopaeNodeMessage = (TruckInformation) Serialization.getObjectFromBytes(nodeMessage.content);
        TruckTrackingInformation lastVehicleInformation = infopaeNodeMessage.getTruckTrackingInformation(infopaeNodeMessage.getNumberOfTruckTrackingInformations()-1);
        // For example, longitude -43.7 gives 43.7, then 43, then group 44; adding one keeps IDs
        // above zero, since a zero could not be told apart once negated as a leave in the GDiff
        // message.
        int longitude = (int)Math.abs(lastVehicleInformation.getLongitude()) + 1;
        groupCollection.add(longitude);
        return groupCollection;
    }

    @Override
    public int getGrouptype()
    {
        return groupType;
    }
    
}
