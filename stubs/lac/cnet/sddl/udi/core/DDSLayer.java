/*
 * Stand-in for the middleware's DDS layer (no CoreDX here): one participant of an in-process DDS
 * domain. A sample written on a topic name reaches every data reader on that topic name in the same
 * domain id, so only participants in the same JVM meet.
 */
package lac.cnet.sddl.udi.core;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

/**
 * A participant of a DDS domain, with its data readers and data writers.
 */
public class DDSLayer
{
    /** The data readers of every domain, by domain id and topic name. */
    private static final Map<Long, Map<String, List<UDIDataReaderListener<Object>>>> domains = new ConcurrentHashMap<>();

    private Map<String, List<UDIDataReaderListener<Object>>> domainReaders;
    private Set<String> writerTopicNames = ConcurrentHashMap.newKeySet();

    /**
     * Joins the domain.
     * @param domainId id of the domain
     */
    public void createParticipant(long domainId)
    {
        this.domainReaders = DDSLayer.domains.computeIfAbsent(domainId, id -> new ConcurrentHashMap<>());
    }

    /**
     * The in-process domain needs no publisher entity.
     */
    public void createPublisher()
    {
    }

    /**
     * The in-process domain needs no subscriber entity.
     */
    public void createSubscriber()
    {
    }

    /**
     * @param topicType NOT NULL; class name of the samples
     * @param topicName NOT NULL; name the readers and writers meet under
     * @return the topic, to create readers and writers on
     */
    public Object createTopic(String topicType, String topicName)
    {
        return topicName;
    }

    /**
     * @param topic NOT NULL; topic from createTopic
     * @param listener NOT NULL; receives every sample written on the topic in this domain
     */
    public void createDataReader(Object topic, UDIDataReaderListener<Object> listener)
    {
        this.domainReaders.computeIfAbsent((String) topic, name -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * @param topic NOT NULL; topic from createTopic
     */
    public void createDataWriter(Object topic)
    {
        this.writerTopicNames.add((String) topic);
    }

    /**
     * Hands the sample to every data reader of the topic in this domain.
     * @param topicName NOT NULL; topic to write on
     * @param topicSample NOT NULL; sample to write
     * @return false when the sample went out; true when this participant has no data writer for the topic
     */
    public boolean writeTopic(String topicName, Object topicSample)
    {
        if (!this.writerTopicNames.contains(topicName))
        {
            return true;
        }
        for (UDIDataReaderListener<Object> listener : this.domainReaders.getOrDefault(topicName, List.of()))
        {
            listener.onNewData(topicSample);
        }
        return false;
    }
}
