package lac.cnet.groupdefiner.task;

import java.util.HashSet;
import java.util.Set;

import lac.cnet.groupdefiner.components.GroupDefiner;
import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.sddl.topics.GroupTopic;
import lac.cnet.sddl.topics.Message;

public class GroupMembershipGDiffMessageTask implements Runnable
{
    private GroupDefiner             groupDefiner;
    private Message mobileNodeInformation;

    /**
     * Default Class Constructor
     * @param groupDefiner NOT NULL; GroupDefiner used in other methods
     * @param mobileNodeInformation NOT NULL; Node which wants to get the GDiffMessage
     */
    public GroupMembershipGDiffMessageTask(GroupDefiner groupDefiner, Message mobileNodeInformation)
    {
        this.groupDefiner = groupDefiner;
        this.mobileNodeInformation = mobileNodeInformation;    
    }

    @Override
    public void run()
    {
        // Get Processor functionality of the GroupDefiner; Used to find the groups a mobile node should join into
        GroupSelector groupProcessorSelectionModule = this.groupDefiner.getGroupProcessor();
        assert groupProcessorSelectionModule != null : "groupProcessorSelectionModule cannot be NULL";
        // First calculate the desired new groups of the mobile node
        Set<Integer> newGroupCollection = groupProcessorSelectionModule.processGroups(this.mobileNodeInformation);
        // Second get the current groups of the mobile node
        Set<Integer> oldGroupCollection = GroupMembershipGDiffMessageTask.getGroupCollection(this.mobileNodeInformation,groupProcessorSelectionModule.getGrouptype());
        // Third calculate the GDiffMessages
        Set<Integer> gDiffMessage = GroupMembershipGDiffMessageTask.getGDiffMessage(newGroupCollection, oldGroupCollection);
        // Fourth send the GDiffMessage to the DDS Domain
        if(gDiffMessage.size() > 0)
        	this.groupDefiner.sendGDiffMessageToDomain(this.mobileNodeInformation,gDiffMessage,groupProcessorSelectionModule.getGrouptype());
    }

    /**
     * 
     * @param nodeMessage NOT NULL; Information about a node that retrieve the groupCollection
     * @param groupType NOT <= 0; Desired groupType;
     * @return Collection of groupIDs; If not present it returns empty collection
     */
    public static Set<Integer> getGroupCollection(Message nodeMessage, int groupType)
    {
        assert nodeMessage != null: "nodeInformation cannot be NULL!";
        assert groupType > 0: "groupType must be greater than 0!";
        // Set the GroupCollection objet to inserted the required groups
        Set<Integer> groupCollection = null;
        // Search in the nodeInformation for the GroupType required
        for(GroupTopic group : nodeMessage.groupCollection)
        {
            assert group != null: "group cannot be NULL!";
            // Verify if it is the desired group, if so return it otherwise...
            if(group.groupType == groupType)
            {
                // Set GroupCollectio new size
                groupCollection = new HashSet<Integer>(group.groupIDCollection.length,1);
                // FirstAdd new group collection ... Add to the new structure
                GroupMembershipGDiffMessageTask.addAllGroups(groupCollection,group.groupIDCollection);
                // Return the inserted Collection
                return groupCollection;
            }
        }
        return new HashSet<Integer>(0);
    }
    
    /**
     * 
     * @param groupCollection NOT NULL; Collection where goal is to add groups that are not part of it yet
     * @param groupsToBeInserted NOT NULL; Added in groupCollection
     */
    public static void addAllGroups(Set<Integer> groupCollection, int [] groupsToBeInserted)
    {
        assert groupCollection != null: "groupCollection cannot be NULL!";
        assert groupsToBeInserted != null: "groupsToBeInserted cannot be NULL!";
        // Add new Groups to the Collection
        for(int groupID : groupsToBeInserted)
        {
            assert groupID > 0: "groupID must be greater than 0!";
            groupCollection.add(groupID);
        }
    }
    
    /**
     * 
     * @param newGroupCollection Collection of Groups or groupID that are desired to be joined in
     * @param oldGroupCollection Collection of Groups or GroupIDs that are part of the current group
     * @return GroupMessageDiff; The groups to be joined, plus the groups to be left as negative IDs
     */
    public static Set<Integer> getGDiffMessage(Set<Integer> newGroupCollection, Set<Integer> oldGroupCollection)
    {
        assert newGroupCollection != null: "newGroupCollection cannot be NULL!";
        assert oldGroupCollection != null: "oldGroupCollection cannot be NULL!";
        // Create Data Structure where goal would be to store the groups or groupIDs that are left
        Set<Integer> gDiffMessage = new HashSet<Integer>(newGroupCollection.size()+oldGroupCollection.size(),1);
        Set<Integer> toBeRemovedGroupCollection = new HashSet<Integer>(newGroupCollection.size()+oldGroupCollection.size(),1);
        // Add the newGroupCollection in the gDiffMessage Collection
        gDiffMessage.addAll(newGroupCollection);
        gDiffMessage.removeAll(oldGroupCollection);
        // Calculate the groups to be removed so they can be added negative in the gDiffMessage
        toBeRemovedGroupCollection.addAll(oldGroupCollection);
        toBeRemovedGroupCollection.removeAll(newGroupCollection);
        for(Integer groupID : toBeRemovedGroupCollection)
        {
            gDiffMessage.add(-1*groupID);
        }
        return gDiffMessage;
    }
}
