/*
 * Takes each sample from the Message data reader and passes it to
 * GroupDefiner.receiveMessageTopic, which queues the group work on its thread pool.
 */
package lac.cnet.groupdefiner.components.listeners;

import lac.cnet.groupdefiner.components.GroupDefiner;
import lac.cnet.sddl.topics.Message;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

public class GroupDefinerListener implements UDIDataReaderListener<Object>
{
    private GroupDefiner groupDefiner;

    /**
     * Default Class Constructor
     * @param groupDefiner Class which is listening the messages
     */
    public GroupDefinerListener(GroupDefiner groupDefiner)
    {
        this.groupDefiner = groupDefiner;
    }

    @Override
    public void onNewData(Object obj)
    {
        // Samples of any other type are dropped without notice.
        if(obj instanceof Message)
        {
            Message nodeMessage = (Message)obj;
            this.groupDefiner.receiveMessageTopic(nodeMessage);
        }
    }
}
