package lac.cnet.groupdefiner.components.groupselector;

import java.util.Set;

import lac.cnet.sddl.topics.Message;

public interface GroupSelector
{
    /**
     * 
     * @param nodeMessage information used in the basis to calculate the GroupCollection
     * @return the GroupCollection which the node should be added.
     */
    public Set<Integer> processGroups(Message nodeMessage);

    public int getGrouptype();    
}
