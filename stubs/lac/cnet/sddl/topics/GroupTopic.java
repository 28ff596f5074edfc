/*
 * Stand-in for the middleware's GroupTopic type (not available here): only the fields that the group
 * definer reads.
 */
package lac.cnet.sddl.topics;

/**
 * The groups of one group type that a node is in.
 */
public class GroupTopic
{
    public int groupType;
    public int[] groupIDCollection;
}
