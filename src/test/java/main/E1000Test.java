/*
 * Plays a new game's first screen, E1000, under Robolectric. After 继续 the saved clock reads 6.0,
 * 1000 is switched off and 1001 on, and the next screen is E1012 with the remaining queue.
 */
package main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.fnd.E1000Activity;
import com.example.fnd.E1012Activity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class E1000Test {

    @Test
    public void continueMovesClockSixHoursAndTurnsOn1001() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = Game.save();
        // 当天只排 1000、1012（startTime 0，不会把时钟再往后拨）和 1999
        for (String id : new String[]{"1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        // 1012 is forced on so the next screen is predictable.
        save.getJSONObject("1012").put("prob", "100");
        Game.write(save);
        Activity e1000 = Game.load(roleChoices);
        assertEquals(E1000Activity.class, e1000.getClass());

        Game.click(e1000, "继续");
        save = Game.save();
        assertEquals("6.0", save.getString("hours"));
        assertEquals("0", save.getJSONObject("1000").getString("prob"));
        assertEquals("100", save.getJSONObject("1001").getString("prob"));
        Activity next = Game.next(e1000);
        assertEquals(E1012Activity.class, next.getClass());
        // 1000 is gone from the queue handed to E1012, leaving only 1012 and 1999.
        assertEquals(Arrays.asList("1012", "1999"), next.getIntent().getStringArrayListExtra("arr"));
    }
}
