/*
 * Builds a group definer around a middleware group selector, prints a start banner, then blocks
 * the main thread indefinitely.
 */
package lac.cnet.groupdefiner.tool;

import lac.cnet.groupdefiner.components.GroupDefiner;
import lac.cnet.groupdefiner.components.groupselector.GroupSelector;
import lac.cnet.groupdefiner.components.groupselector.example.MiddlewareGroupSelector;

public class GroupDefinerTest {

    public static void main(String[] args){
        GroupSelector groupSelector = new MiddlewareGroupSelector();
        GroupDefiner groupDefiner = new GroupDefiner(groupSelector);

        System.out.println("----- CNGroupDefiner Started -----");

        try {
            // Sleeping for Long.MAX_VALUE milliseconds keeps main from returning; only an
            // interrupt ends the wait.
            Thread.sleep( Long.MAX_VALUE );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
