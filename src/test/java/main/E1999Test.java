/*
 * Plays the end-of-day screen E1999 under Robolectric. The night feeds the villagers from food and
 * water, runs the farmland and well, rolls the next day and opens its first event. At 1176 hours
 * it shows victory instead. On every fifth day it sends the merchant, and it shows defeat when
 * nobody is healthy. newGame(boolean) switches 1004, 1038 and 1048 off, so the day holds 1999 and,
 * when asked, 1000.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.fnd.E1003Activity;
import com.example.fnd.E1048Activity;
import com.example.fnd.E1999Activity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class E1999Test {

    /**
     * Set by newGame and used by Game.load to start the day from the role screen.
     */
    private Activity roleChoices;

    /** 新游戏，当天只排 1000（可关掉）和 1999。 */
    private JSONObject newGame(boolean with1000) throws Exception {
        roleChoices = Game.newGame();
        JSONObject save = Game.save();
        for (String id : new String[]{"1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        if (!with1000) {
            save.getJSONObject("1000").put("prob", "0");
        }
        return save;
    }

    @Test
    public void nightFeedsVillagersProducesAndOpensNextDay() throws Exception {
        Game.write(newGame(true));
        Activity e1000 = Game.load(roleChoices);
        JSONObject save = Game.save();
        save.getJSONObject("Population").put("People", new JSONArray("['00000','00000','00210','00005']"));
        JSONObject resource = save.getJSONObject("resource");
        resource.getJSONObject("food").put("count", "0");
        resource.getJSONObject("water").put("count", "10");
        resource.getJSONObject("drug").put("count", "3");
        JSONObject facility = save.getJSONObject("facility");
        // Farmland due within the night with output 5 is the only food, since the store starts at
        // 0.
        facility.getJSONObject("farmland").put("time_remaining", "24").put("output", "5");
        facility.getJSONObject("well").put("time_remaining", "10");
        // 1003 is forced on so the next day starts with it.
        save.getJSONObject("1003").put("prob", "100");
        Game.write(save);
        Game.click(e1000, "继续");
        Activity e1999 = Game.next(e1000);
        assertEquals(E1999Activity.class, e1999.getClass());

        save = Game.save();
        // 第 1 天 0 时，再拨到当天第一个事件 1003 的 7 时
        assertEquals("31.0", save.getString("hours"));
        JSONArray people = save.getJSONObject("Population").getJSONArray("People");
        // 饥饿：1,1,3,1 共 6，只有农田产的 5 份粮，最饿的先吃，最后一人还饿着
        assertEquals("00000", people.getString(0));
        assertEquals("00000", people.getString(1));
        assertEquals("00000", people.getString(2));
        // The last value may be 1, 2 or 3, so the test matches a pattern.
        assertTrue(people.getString(3), people.getString(3).matches("0010[123]"));
        resource = save.getJSONObject("resource");
        assertEquals("0", resource.getJSONObject("food").getString("count"));
        assertEquals("55", resource.getJSONObject("water").getString("count"));
        // All 3 doses are used up overnight.
        assertEquals("0", resource.getJSONObject("drug").getString("count"));
        facility = save.getJSONObject("facility");
        // Both timers restart: the farmland at 72 and the well at 48.
        assertEquals("72", facility.getJSONObject("farmland").getString("time_remaining"));
        assertEquals("48", facility.getJSONObject("well").getString("time_remaining"));

        Activity next = Game.next(e1999);
        assertEquals(E1003Activity.class, next.getClass());
        // The next day's queue opens with 1003, whose hour the clock was moved to.
        assertEquals(Arrays.asList("1003", "1001", "1999"), next.getIntent().getStringArrayListExtra("arr"));
    }

    @Test
    public void nightReaching1176ShowsVictory() throws Exception {
        JSONObject save = newGame(false);
        // 1160 is day 48 at hour 8. The night moves the clock to 1176, exactly 49 days, where the
        // game is won and nothing further starts.
        save.put("hours", "1160");
        Game.write(save);
        Activity e1999 = Game.load(roleChoices);
        assertEquals("胜利", Game.text(e1999));
        assertEquals("1176", Game.save().getString("hours"));
        assertNull(shadowOf(e1999).getNextStartedActivity());
    }

    @Test
    public void everyFifthDayTheMerchantComes() throws Exception {
        JSONObject save = newGame(false);
        // 336 hours is 14 full days; the night reaches day 15, a multiple of five, and the test
        // expects E1048 to start.
        save.put("hours", "336");
        // -10 plus the night's 10 leaves 1003 at 0, so it does not take the first slot.
        save.getJSONObject("1003").put("prob", "-10");
        Game.write(save);
        Activity e1999 = Game.load(roleChoices);
        assertEquals(E1048Activity.class, Game.classOf(shadowOf(e1999).getNextStartedActivity()));
    }

    @Test
    public void nobodyHealthyShowsDefeat() throws Exception {
        JSONObject save = newGame(false);
        // Two villagers in a bad state, with no food or water to help, leave nobody healthy. The
        // screen then shows 1999's own eventName and starts nothing.
        save.getJSONObject("Population").put("People", new JSONArray("['00550','00550']"));
        save.getJSONObject("resource").getJSONObject("food").put("count", "0");
        save.getJSONObject("resource").getJSONObject("water").put("count", "0");
        Game.write(save);
        Activity e1999 = Game.load(roleChoices);
        assertEquals(save.getJSONObject("1999").getString("eventName"), Game.text(e1999));
        assertNull(shadowOf(e1999).getNextStartedActivity());
    }
}
