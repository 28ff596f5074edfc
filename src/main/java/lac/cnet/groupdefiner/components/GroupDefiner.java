package lac.cnet.groupdefiner.components;

import java.util.Collection;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.groupdefiner.components.listeners.GroupDefinerListener;
import lac.cnet.groupdefiner.task.GroupMembershipGDiffMessageTask;
import lac.cnet.sddl.topics.GroupAdvertisementTopic;
import lac.cnet.sddl.topics.Message;
import lac.cnet.sddl.udi.core.DDSLayer;
import lac.cnet.sddl.udi.core.UniversalDDSLayerFactory;

/**
 * This class takes in consideration which group a mobile node is joined in 
 * order to advertise the movement of nodes from a group to another one.
 *
 */
public class GroupDefiner
{
    private ScheduledThreadPoolExecutor threadPoolExecutor;
    private DDSLayer ddsEntityManager;
    private GroupSelector groupSelectionModule;

    /**
     * Default Class Constructor
     * @param groupSelectionModule NOT NULL; Implementation of how a member should join a group.
     */
    public GroupDefiner(GroupSelector groupSelectionModule)
    {
        this.groupSelectionModule = groupSelectionModule;
        this.prepareThreadPoolExecutor();
        this.prepareDDSEntityManager();
    }

    /**
     * Creates ThreadPoolExecutor to process Messages received by the GroupDefinerListener
     */
    private void prepareThreadPoolExecutor()
    {
        int availableCPUCores = Runtime.getRuntime().availableProcessors();
        this.threadPoolExecutor = new ScheduledThreadPoolExecutor(availableCPUCores);
    }

    /**
     * Creates a DDSEntityManager with the specific implementation of the UniversalDDSLayer; By default CoreDX is
     * used here.
     */
    private void prepareDDSEntityManager()
    {
        this.ddsEntityManager = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.CoreDX);
        // Prepare the System
        this.ddsEntityManager.createParticipant(0L);
        this.ddsEntityManager.createPublisher();
        this.ddsEntityManager.createSubscriber();
        // Create the DataReader for Message
        GroupDefinerListener groupDefinerDDSListener = new GroupDefinerListener(this);
        Object messageTopic = this.ddsEntityManager.createTopic(Message.class.getCanonicalName(),Message.class.getSimpleName());
        this.ddsEntityManager.createDataReader(messageTopic, groupDefinerDDSListener);
        // Create the DataWriter for GroupAdvertisementTopic
        Object groupAdvertisementTopic = this.ddsEntityManager.createTopic(GroupAdvertisementTopic.class.getCanonicalName(),GroupAdvertisementTopic.class.getSimpleName());
        this.ddsEntityManager.createDataWriter(groupAdvertisementTopic);  
    }
    
    public void receiveMessageTopic(Message mobileNodeInformation)
    {
        GroupMembershipGDiffMessageTask groupMembershipDiffMessageTask = new GroupMembershipGDiffMessageTask(this,mobileNodeInformation);
        this.threadPoolExecutor.execute(groupMembershipDiffMessageTask);
    }
    
    /**
     * Send a packet known as GDiffMessage to the DDS Domain
     * @param mobileNodeInformation Information of a MobileNode; Information use to know the notifier of the GDiffMessage
     * @param gDiffMessage GDiffMessage
     * @param groupType type of the groups in the GDiffMessage
     */
    public void sendGDiffMessageToDomain(Message mobileNodeInformation, Collection<Integer> gDiffMessage, int groupType)
    {
        GroupAdvertisementTopic groupAdvertisementTopic = new GroupAdvertisementTopic();
        groupAdvertisementTopic.leastSignificantBitsGatewayId = mobileNodeInformation.lspSenderGatewayId;
        groupAdvertisementTopic.mostSignificantBitsGatewayId = mobileNodeInformation.mspSenderGatewayId;
        groupAdvertisementTopic.leastSignificantBitsVehicleId = mobileNodeInformation.lspSenserId;
        groupAdvertisementTopic.mostSignificantBitsVehicleId = mobileNodeInformation.mspSenderId;
        groupAdvertisementTopic.groupOperationCollection = new int[gDiffMessage.size()];
        groupAdvertisementTopic.groupType = groupType;
        int i = 0;
        for(Integer groupOperation : gDiffMessage)
        {
            groupAdvertisementTopic.groupOperationCollection[i] = groupOperation;
            i++;
        }

        boolean returnCode = this.ddsEntityManager.writeTopic("GroupAdvertisementTopic",groupAdvertisementTopic);
        assert !returnCode: "GroupDefiner could not write on DDS Domain";
    }

    public GroupSelector getGroupProcessor()
    {
        return this.groupSelectionModule;
    }    
}
