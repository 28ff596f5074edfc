/*
 * Stand-in for the middleware's data reader listener (not available here).
 */
package lac.cnet.sddl.udi.core.listener;

/**
 * Receives the samples that a data reader reads from its topic.
 * @param <T> type of the samples
 */
public interface UDIDataReaderListener<T>
{
    /**
     * @param topicSample NOT NULL; a sample written on the reader's topic
     */
    public void onNewData(T topicSample);
}
