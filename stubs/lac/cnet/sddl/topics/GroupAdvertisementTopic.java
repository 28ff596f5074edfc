/*
 * Stand-in for the middleware's GroupAdvertisementTopic type (not available here): only the fields that
 * the group definer writes.
 */
package lac.cnet.sddl.topics;

/**
 * The groups a node joins (positive ids) and leaves (negative ids) in one group type.
 */
public class GroupAdvertisementTopic
{
    public long leastSignificantBitsGatewayId;
    public long mostSignificantBitsGatewayId;
    public long leastSignificantBitsVehicleId;
    public long mostSignificantBitsVehicleId;
    public int groupType;
    public int[] groupOperationCollection;
}
