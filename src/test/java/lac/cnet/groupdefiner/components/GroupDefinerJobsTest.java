/*
 * Runs the group definer end to end and checks the group advertisements it publishes. The setup
 * starts the middleware definer on a daemon thread, captures its startup banner, adds a DISC and a
 * GPS-coordinate definer, and opens a gateway participant in DDS domain 0. Each test writes a
 * Message on the "Message" topic and waits in the shared advertisements queue for the
 * advertisement with its vehicle id and group type. The message and groups helpers are public so
 * other tests can build inputs.
 */
package lac.cnet.groupdefiner.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lac.cnet.groupdefiner.components.groupselector.example.DISCGroupSelector;
import lac.cnet.groupdefiner.components.groupselector.example.GPSCoordinateGroupSelector;
import lac.cnet.groupdefiner.components.groupselector.example.MiddlewareGroupSelector;
import lac.cnet.groupdefiner.tool.GroupDefinerTest;
import lac.cnet.sddl.topics.GroupAdvertisementTopic;
import lac.cnet.sddl.topics.GroupTopic;
import lac.cnet.sddl.topics.Message;
import lac.cnet.sddl.udi.core.DDSLayer;
import lac.cnet.sddl.udi.core.UniversalDDSLayerFactory;
import lac.infopae.TruckInformation;
import lac.infopae.TruckTrackingInformation;

/**
 * The jobs of the group definer, with a gateway on DDS domain 0 beside one definer of each selector:
 * the middleware one started by GroupDefinerTest, the others plugged in by new GroupDefiner(selector).
 */
public class GroupDefinerJobsTest
{
    /**
     * Filled by the gateway's reader and shared by every test, so awaitAdvertisement consumes and
     * drops entries that do not match the vehicle and type it waits for.
     */
    private static final BlockingQueue<GroupAdvertisementTopic> advertisements = new LinkedBlockingQueue<>();
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Thread definerMain;
    private static DDSLayer gateway;

    @BeforeAll
    static void startDefinersAndGateway() throws InterruptedException
    {
        PrintStream console = System.out;
        // Autoflush makes each println land in the buffer at once, which the wait loop below polls
        // through printed.size().
        System.setOut(new PrintStream(printed, true));
        definerMain = new Thread(() -> GroupDefinerTest.main(new String[0]));
        // Daemon, so the definer's main loop does not keep the JVM alive after the tests.
        definerMain.setDaemon(true);
        definerMain.start();
        // Waits at most 100 rounds of 100 ms, ten seconds, and stops as soon as anything has been
        // printed.
        for (int i = 0; i < 100 && printed.size() == 0; i++)
        {
            Thread.sleep(100);
        }
        // Restored before the other definers start, so only what the middleware definer printed up
        // to here is compared in startsAndStaysUp.
        System.setOut(console);
        new GroupDefiner(new DISCGroupSelector());
        new GroupDefiner(new GPSCoordinateGroupSelector());

        // The gateway needs a data writer on "Message"; without it writeTopic returns true and
        // hands the sample to no reader.
        gateway = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.CoreDX);
        gateway.createParticipant(0L);
        gateway.createPublisher();
        gateway.createSubscriber();
        gateway.createDataWriter(gateway.createTopic(Message.class.getCanonicalName(), "Message"));
        Object advertisementTopic = gateway.createTopic(GroupAdvertisementTopic.class.getCanonicalName(), "GroupAdvertisementTopic");
        gateway.createDataReader(advertisementTopic, sample -> advertisements.add((GroupAdvertisementTopic) sample));
    }

    @Test
    void startsAndStaysUp()
    {
        // trim drops the line separator that println adds.
        assertEquals("----- CNGroupDefiner Started -----", printed.toString().trim());
        assertTrue(definerMain.isAlive());
    }

    @Test
    void advertisesJoinsAndLeavesOfAChangedNode() throws InterruptedException
    {
        // Old type-3 groups are {51, 22, 12}; the expected operations read as joins of 23 and 17
        // and leaves of 22 and 12, with the unchanged 51 left out.
        Message message = message(7, null, new GroupTopic[] { groups(3, 51, 22, 12) });
        message.mspSenderId = 70;
        message.lspSenderGatewayId = 8;
        message.mspSenderGatewayId = 80;
        // False means the sample was handed to the readers.
        assertFalse(gateway.writeTopic("Message", message));

        GroupAdvertisementTopic advertisement = awaitAdvertisement(7, 3);
        assertNotNull(advertisement);
        assertEquals(Set.of(23, 17, -22, -12), operations(advertisement));
        // The vehicle and gateway ids are expected to be copied from the message's sender fields.
        assertEquals(70, advertisement.mostSignificantBitsVehicleId);
        assertEquals(8, advertisement.leastSignificantBitsGatewayId);
        assertEquals(80, advertisement.mostSignificantBitsGatewayId);
    }

    @Test
    void advertisesNothingForAnUnchangedNodeOrASampleThatIsNoMessage() throws InterruptedException
    {
        // A String sample on the Message topic is expected to be ignored, not to stop the definer.
        assertFalse(gateway.writeTopic("Message", "no message"));
        assertFalse(gateway.writeTopic("Message", message(9, null, new GroupTopic[] { groups(3, 51, 21, 19) })));
        // Waits the full two seconds, so this test is slow by design.
        assertNull(awaitAdvertisement(9, 3));
    }

    @Test
    void middlewareSelectorGroupsBySenderId()
    {
        // Called directly, with no DDS in between.
        assertEquals(Set.of(51, 23, 17), new MiddlewareGroupSelector().processGroups(message(-7, null, new GroupTopic[0])));
    }

    @Test
    void discSelectorGroupsByLastFixAndSenderId() throws IOException, InterruptedException
    {
        // Two fixes, oldest first.
        byte[] content = truck(new TruckTrackingInformation(-22.91, -43.17), new TruckTrackingInformation(-22.35, -43.72));
        gateway.writeTopic("Message", message(125, content, new GroupTopic[0]));

        // Distinct sender ids, 125 here and 126 below, keep the two selector tests from taking
        // each other's advertisements.
        GroupAdvertisementTopic advertisement = awaitAdvertisement(125, 2);
        assertNotNull(advertisement);
        assertEquals(Set.of(8, 4, 6), operations(advertisement));
    }

    @Test
    void gpsCoordinateSelectorGroupsByLastLongitude() throws IOException, InterruptedException
    {
        byte[] content = truck(new TruckTrackingInformation(-22.9, -43.2), new TruckTrackingInformation(-23.5, -46.6));
        gateway.writeTopic("Message", message(126, content, new GroupTopic[0]));

        GroupAdvertisementTopic advertisement = awaitAdvertisement(126, 1);
        assertNotNull(advertisement);
        assertEquals(Set.of(47), operations(advertisement));
    }

    /**
     * @return the advertisement of the vehicle and group type, or null when none comes within two seconds
     */
    private static GroupAdvertisementTopic awaitAdvertisement(long vehicleId, int groupType) throws InterruptedException
    {
        // One deadline for the whole wait, so skipped advertisements do not extend it past two
        // seconds.
        long deadline = System.currentTimeMillis() + 2000;
        GroupAdvertisementTopic advertisement;
        // Once the remaining time is zero or negative, poll returns at once with whatever is
        // queued, or null when the queue is empty.
        while ((advertisement = advertisements.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
        {
            if (advertisement.leastSignificantBitsVehicleId == vehicleId && advertisement.groupType == groupType)
            {
                return advertisement;
            }
        }
        return null;
    }

    private static Set<Integer> operations(GroupAdvertisementTopic advertisement)
    {
        // Compared as a set, so order and duplicates are ignored.
        return Arrays.stream(advertisement.groupOperationCollection).boxed().collect(Collectors.toSet());
    }

    public static Message message(long senderId, byte[] content, GroupTopic[] groupCollection)
    {
        Message message = new Message();
        message.lspSenserId = senderId;
        message.content = content;
        message.groupCollection = groupCollection;
        return message;
    }

    public static GroupTopic groups(int groupType, int... groupIds)
    {
        GroupTopic groups = new GroupTopic();
        groups.groupType = groupType;
        groups.groupIDCollection = groupIds;
        return groups;
    }

    private static byte[] truck(TruckTrackingInformation... fixes) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so its buffered bytes are flushed into the
        // array.
        try (ObjectOutputStream objectOutput = new ObjectOutputStream(bytes))
        {
            objectOutput.writeObject(new TruckInformation(fixes));
        }
        return bytes.toByteArray();
    }
}
