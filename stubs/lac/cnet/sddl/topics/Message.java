/*
 * Stand-in for the middleware's Message topic type (not available here): only the fields that the
 * group definer reads.
 */
package lac.cnet.sddl.topics;

/**
 * A gateway's message about a mobile node.
 */
public class Message
{
    public long lspSenserId;
    public long mspSenderId;
    public long lspSenderGatewayId;
    public long mspSenderGatewayId;
    public byte[] content;
    /** NOT NULL; The groups the node is in, one entry per group type; empty when it is in none. */
    public GroupTopic[] groupCollection = new GroupTopic[0];
}
