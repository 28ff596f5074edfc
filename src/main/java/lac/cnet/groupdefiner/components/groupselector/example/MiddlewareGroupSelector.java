/*
 * Puts a node into three groups under group type 3, worked out only from the remainders of
 * lspSenserId, with no use of the message content.
 */
package lac.cnet.groupdefiner.components.groupselector.example;

import java.util.HashSet;
import java.util.Set;

import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.sddl.topics.Message;

public class MiddlewareGroupSelector implements GroupSelector
{
    private static final int groupType = 3;

    @Override
    public int getGrouptype()
    {
        return groupType;
    }

    @Override
    public  Set<Integer> processGroups(Message nodeMessage)
    {
        // Create the GroupCollection
        Set<Integer> groupCollection = new HashSet<Integer>(3,1);
        // Calculate the groups this node should be added to
        int group50 = (int)(50+Math.abs(nodeMessage.lspSenserId%2));
        // Math.abs keeps remainders of negative IDs non-negative: ID -7 gives 51, 23 and 17; the
        // ranges 50-51, 20-23 and 10-19 never overlap, so the set always holds three IDs.
        int group25 = (int)(20+Math.abs(nodeMessage.lspSenserId%4));
        int group10 = (int)(10+Math.abs(nodeMessage.lspSenserId%10));
        // Add new groups
        groupCollection.add(group50);
        groupCollection.add(group25);
        groupCollection.add(group10);
        // Return GroupCollection
        return groupCollection;
    }
}
