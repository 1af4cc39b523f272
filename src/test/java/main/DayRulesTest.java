/*
 * Checks the day rules directly. ArraySort.Sort reorders an event queue by each event's hour of
 * day and may move the saved clock. CdActivity.Affect rolls a day's events by their probs.
 * PopulationData counts people by the digits of their five-character codes. The helpers write a
 * fresh save with a chosen clock and People array before each sort.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 一天的规则：事件排序与拨钟、按概率抽事件、人口计数。 */
@RunWith(RobolectricTestRunner.class)
public class DayRulesTest {

    private JSONObject save(String hours, String people) throws Exception {
        Game.newGame();
        JSONObject save = Game.save();
        save.put("hours", hours);
        save.getJSONObject("Population").put("People", new JSONArray(people));
        return save;
    }

    /**
     * Sort reads the save from its path, so the edited save must be written first; the list is
     * reordered in place.
     */
    private List<String> sort(JSONObject save, String... queue) throws Exception {
        Game.write(save);
        ArrayList<String> arr = new ArrayList<>(Arrays.asList(queue));
        new ArraySort().Sort(arr, Game.savePath());
        return arr;
    }

    @Test
    public void sortOrdersByHourOfDayAndLeavesLaterClock() throws Exception {
        // 一个饿着但没到濒死的人仍算健康，照常排序
        JSONObject save = save("30.0", "['00500']");
        // 33 counts as hour 9 of its day, putting 1004 after 1001. 1012 starts at 0, before the
        // clock's 6 o'clock, so the clock stays at 30.0.
        save.getJSONObject("1004").put("startTime", "33");
        assertEquals(Arrays.asList("1012", "1003", "1001", "1004", "1999"),
                sort(save, "1999", "1004", "1001", "1012", "1003"));
        assertEquals("30.0", Game.save().getString("hours"));
    }

    @Test
    public void sortMovesClockToFirstEventOfTheDay() throws Exception {
        assertEquals(Arrays.asList("1003", "1999"), sort(save("30", "['00000']"), "1999", "1003"));
        // Clock 30 is day 1 at 6 o'clock, and 1003 at hour 7 moves it to 31.0.
        assertEquals("31.0", Game.save().getString("hours"));
    }

    @Test
    public void sortKeepsOnlyEndOfDayWhenNobodyIsHealthy() throws Exception {
        JSONObject save = save("30", "['00600','00060','00006']");
        assertEquals(Arrays.asList("1999"), sort(save, "1003", "1999", "1001", "1012"));
        // With nobody healthy only 1999 remains, and the clock jumps to 47.0, hour 23 of day 1.
        assertEquals("47.0", Game.save().getString("hours"));
    }

    @Test
    public void affectRollsEveryEventByItsProbThroughTheLast() throws Exception {
        JSONObject save = save("0", "['00000']");
        for (String id : new String[]{"1000", "1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        save.getJSONObject("1001").put("prob", "100");
        Game.write(save);
        // The roll is repeated 20 times, so one that ignored a prob of 100 or 0 would very likely
        // show up.
        for (int i = 0; i < 20; i++) {
            ArrayList<String> arr = new ArrayList<>();
            new CdActivity().Affect("1", arr, Game.savePath());
            assertEquals(Arrays.asList("1001", "1999"), arr);
        }
    }

    @Test
    public void populationCounts() throws Exception {
        JSONArray people = new JSONArray("['00000','20000','01000','00700','00030','00001','00000','00006']");
        PopulationData data = new PopulationData();
        // Each count splits the eight codes by one state; for example, GetStatesData {2, 6} sets
        // the two all-zero codes apart from the six others.
        assertArrayEquals(new int[]{7, 1}, data.GetBusyData(people));
        assertArrayEquals(new int[]{7, 1}, data.GetInjuredData(people));
        assertArrayEquals(new int[]{7, 0, 0, 0, 0, 1}, data.GetHungryData(people));
        assertArrayEquals(new int[]{7, 0, 0, 1, 0, 0}, data.GetThirstyData(people));
        assertArrayEquals(new int[]{6, 1, 0, 0, 0, 1}, data.GetIllData(people));
        assertArrayEquals(new int[]{2, 6}, data.GetStatesData(people));
        assertArrayEquals(new int[]{6, 2}, data.GetHealthData(people));
        // the fallen of a lost battle count as not healthy
        assertArrayEquals(new int[]{0, 1}, data.GetHealthData(new JSONArray("['02000']")));
        assertArrayEquals(new int[]{0, 6}, data.GetHealthy(people));
    }
}
