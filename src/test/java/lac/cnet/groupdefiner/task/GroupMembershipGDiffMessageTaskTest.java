/*
 * Checks the two static helpers of GroupMembershipGDiffMessageTask without DDS, using the message
 * builders of GroupDefinerJobsTest.
 */
package lac.cnet.groupdefiner.task;

import static lac.cnet.groupdefiner.components.GroupDefinerJobsTest.groups;
import static lac.cnet.groupdefiner.components.GroupDefinerJobsTest.message;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import lac.cnet.sddl.topics.GroupTopic;
import lac.cnet.sddl.topics.Message;

class GroupMembershipGDiffMessageTaskTest
{
    @Test
    void oldGroupsAreTheEntryOfTheGroupTypeAlone()
    {
        Message message = message(1, null, new GroupTopic[] { groups(1, 5), groups(3, 51, 22) });
        // Only the entry whose type matches counts; no matching entry gives an empty set rather
        // than null.
        assertEquals(Set.of(51, 22), GroupMembershipGDiffMessageTask.getGroupCollection(message, 3));
        assertEquals(Set.of(), GroupMembershipGDiffMessageTask.getGroupCollection(message, 2));
    }

    @Test
    void unchangedGroupsGiveAnEmptyDiff()
    {
        // Equal sets in a different order give no operations.
        assertTrue(GroupMembershipGDiffMessageTask.getGDiffMessage(Set.of(51, 23), Set.of(23, 51)).isEmpty());
    }
}
