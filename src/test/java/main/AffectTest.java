/*
 * Checks that Affect drops the first entry of the queue it is given, turning ["1001", "1999"] into
 * ["1999"], and that an empty list stays empty without an exception.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import myClass.Affect;

import org.junit.Test;

public class AffectTest {

    @Test
    public void removesHeadAndLeavesEmptyQueueEmpty() throws Exception {
        ArrayList<String> queue = new ArrayList<>(Arrays.asList("1001", "1999"));
        new Affect().Affect(queue);
        assertEquals(Arrays.asList("1999"), queue);
        ArrayList<String> empty = new ArrayList<>();
        new Affect().Affect(empty);
        assertEquals(0, empty.size());
    }
}
