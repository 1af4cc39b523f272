/*
 * Plays the refugee, bandit and drug-factory-raid events through their real screens under
 * Robolectric with the shared Game helper. Each test starts a new game, edits the save and writes
 * it back, opens a screen and presses buttons by their label. It then reads the save again to
 * check people, weapons, money and event probs, and Game.next follows the screen each step starts.
 * quiet() sets the clock and turns every event 1000-1049 off, so the events a test sees are the
 * ones its answers and the day's schedule bring on.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.fnd.E1026Activity;
import com.example.fnd.E1027Activity;
import com.example.fnd.E1030Activity;
import com.example.fnd.E1033Activity;
import com.example.fnd.E1035Activity;
import com.example.fnd.E1036Activity;
import com.example.fnd.E1043Activity;
import com.example.fnd.E1999Activity;

import myClass.PopulationData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 难民 1026, 土匪 1027-1032 and the raid on the drug factory 1033-1037, 1043, played through their screens. */
@RunWith(RobolectricTestRunner.class)
public class BanditsAndRaidTest {

    @Test
    public void refugeesComeOnDay12AndPayToStay() throws Exception {
        Game.newGame();
        // 270 hours is 11 full days plus 6, the twelfth day; 1026 appears from the end-of-day
        // screen although quiet set its prob to 0.
        Game.write(quiet("270"));
        Activity e1026 = Game.next(Game.event("1999"));
        assertEquals(E1026Activity.class, e1026.getClass());
        assertEquals(Game.save().getJSONObject("1026").getString("eventName"), Game.text(e1026));
        Game.click(e1026, "收留他们。");

        JSONObject save = Game.save();
        // Taking the refugees in brings the people array to 51 entries.
        assertEquals(51, Game.people(save).length());
        assertEquals(2000f, Game.count(save, "money"), 0);
        // prob 0 keeps the refugees from coming again, and chosen records the answer.
        assertEquals("0", save.getJSONObject("1026").getString("prob"));
        assertEquals("true", save.getJSONObject("1026").getString("chosen"));
        assertEquals(E1999Activity.class, Game.next(e1026).getClass());
    }

    @Test
    public void banditsBeatenOnDay17ComeBackAndSurrenderEndsTheDay() throws Exception {
        Game.newGame();
        // 390 hours is 16 full days plus 6, the seventeenth day.
        Game.write(quiet("390"));
        Activity e1027 = Game.next(Game.event("1999"));
        assertEquals(E1027Activity.class, e1027.getClass());
        Game.click(e1027, "攻击他们。");
        Activity e1028 = Game.next(e1027);
        Game.click(e1028, "继续");

        JSONObject save = Game.save();
        // This is one weapon above the 10 a new game holds, the same count E1011To1025Test drops
        // to 7 by sending 3.
        assertEquals(11, Game.count(save, "weapon"), 0);
        assertEquals(505f, Game.count(save, "money"), 0);
        // Beating the bandits sets 1030 to 100, so the next day's roll brings them back.
        assertEquals("100", save.getJSONObject("1030").getString("prob"));

        // the night rolls 1030 for the next day
        Activity e1030 = Game.next(Game.next(e1028));
        assertEquals(E1030Activity.class, e1030.getClass());
        Game.click(e1030, "伏击他们。");
        save = Game.save();
        save.getJSONObject("1021").put("prob", "50"); // as E1020 leaves it after a trip that day
        Game.write(save);
        Activity e1032 = Game.next(e1030);
        Game.click(e1032, "投降");

        save = Game.save();
        assertEquals("0", save.getJSONObject("1032").getString("prob"));
        // Surrendering resets 1032 but keeps the 50 written into 1021 above.
        assertEquals("50", save.getJSONObject("1021").getString("prob"));
        // Slot 0 of GetInjuredData is the count DayRulesTest gets as 7 of 8 when only '01000' has
        // a nonzero second digit; 0 here means no villager is left unmarked there.
        assertEquals(0, new PopulationData().GetInjuredData(Game.people(save))[0]);
        Activity e1999 = Game.next(e1032);
        assertEquals(E1999Activity.class, e1999.getClass());
        // The day's end after the surrender shows this defeat text.
        assertEquals("丧心病狂的敌人并没有放过你们。你失败了。", Game.text(e1999));
    }

    @Test
    public void stragglersBeatenPayIntoAPurseHeldAsFloat() throws Exception {
        Game.newGame();
        JSONObject save = quiet("0");
        money(save).put("count", "1600.0"); // as E1026, E1002 and E1048 leave it
        Game.write(save);
        Activity e1029 = ignoreBandits();
        Game.click(e1029, "攻击他们。");
        Activity e1031 = Game.next(e1029);
        Game.click(e1031, "继续");

        save = Game.save();
        // 12 weapons is 2 above a new game's 10.
        assertEquals(12, Game.count(save, "weapon"), 0);
        // This is 1600.0 plus 10 from the beaten stragglers; the float-style string in the save
        // still reads back through Game.count.
        assertEquals(1610f, Game.count(save, "money"), 0);
        assertEquals(E1999Activity.class, Game.next(e1031).getClass());
    }

    @Test
    public void capturedBanditsLeadTheRaidThatRobsTheConvoy() throws Exception {
        Game.newGame();
        JSONObject save = quiet("0");
        save.getJSONObject("1017").put("chosen", "true"); // the troops of 1017 are in the village
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "30");
        Game.people(save).put(0, "10000"); // one villager is away at the market
        Game.write(save);
        Activity e1029 = ignoreBandits();
        Game.click(e1029, "抓活的。");
        save = Game.save();
        // Taking the bandits alive enlarges the people array to 52 and sets 1033 to 100 for the
        // raid.
        assertEquals(52, Game.people(save).length());
        assertEquals("100", save.getJSONObject("1033").getString("prob"));

        Activity e1033 = Game.next(Game.next(e1029));
        assertEquals(E1033Activity.class, e1033.getClass());
        // Sends 12 people and 11 weapons through 组织进攻.
        Game.send(e1033, "组织进攻", 12, 11);

        save = Game.save();
        // 13 busy is the 12 sent plus the villager marked away at the market.
        assertEquals(13, Game.busy(save));
        // This is the 30 weapons set above, less the 11 taken.
        assertEquals(19, Game.count(save, "weapon"), 0);
        JSONObject e1034 = save.getJSONObject("1034");
        assertEquals("100", e1034.getString("prob"));
        assertEquals("12", e1034.getString("people_take"));
        assertEquals("11", e1034.getString("weapon_take"));

        Activity raid = Game.next(e1033);
        Game.click(raid, "攻击");
        save = Game.save();
        // The attack frees the 12 raiders, so only the market villager stays busy.
        assertEquals(1, Game.busy(save));
        assertEquals(600f, Game.count(save, "money"), 0);
        assertEquals("100", save.getJSONObject("1035").getString("prob"));
        Activity e1037 = Game.next(raid);
        assertTrue(Game.text(e1037).startsWith("敌军运输队毫无抵抗之力，你缴获了2000份食物"));
        Game.click(e1037, "继续");

        // Two steps: from 1037 to the day's end, then into the next day's 1035.
        Activity e1035 = Game.next(Game.next(e1037));
        assertEquals(E1035Activity.class, e1035.getClass());
        Game.click(e1035, "继续");
        Activity e1036 = Game.next(e1035);
        assertEquals(E1036Activity.class, e1036.getClass());
        save = Game.save();
        // drug_cost is stored as a string and compared here as a float.
        assertEquals(25f, Float.parseFloat(save.getJSONObject("resource").getJSONObject("drug").getString("drug_cost")), 0);
        assertEquals("true", save.getJSONObject("1036").getString("chosen"));
    }

    @Test
    public void ambushSendsThePartyHomeAndEndsTheRaid() throws Exception {
        Activity e1034 = partyAtTheFactory();
        Game.click(e1034, "去药厂埋伏");
        JSONObject save = Game.save();
        // Both party members marked at indices 1 and 2 are free again, and 1034's prob of 0 keeps
        // the raid from recurring.
        assertEquals(0, Game.busy(save));
        assertEquals("0", save.getJSONObject("1034").getString("prob"));
        Activity e1043 = Game.next(e1034);
        assertEquals(E1043Activity.class, e1043.getClass());
        Game.click(e1043, "继续");
        assertEquals(E1999Activity.class, Game.next(e1043).getClass());
    }

    @Test
    public void withdrawingSendsThePartyHomeAndEndsTheRaid() throws Exception {
        Activity e1034 = partyAtTheFactory();
        Game.click(e1034, "撤离");
        JSONObject save = Game.save();
        assertEquals(0, Game.busy(save));
        assertEquals("0", save.getJSONObject("1034").getString("prob"));
        assertEquals(E1999Activity.class, Game.next(e1034).getClass());
    }

    /** The save 村长 wrote, with the clock set and only the end of day left to roll. */
    private static JSONObject quiet(String hours) throws Exception {
        JSONObject save = Game.save();
        save.put("hours", hours);
        // Ids 1000 through 1049 each get prob 0, so no random roll interferes.
        for (int id = 1000; id < 1050; id++) {
            save.getJSONObject("" + id).put("prob", "0");
        }
        // E1999 adds 10 to the well's prob each night: keep it from rolling in the nights played here
        save.getJSONObject("1003").put("prob", "-30");
        return save;
    }

    /** 1027 on its day, answered with 不管, opens 1029. */
    private static Activity ignoreBandits() {
        // Opens 1027 with 1999 queued behind it.
        Activity e1027 = Game.event("1027", "1999");
        Game.click(e1027, "不管。");
        return Game.next(e1027);
    }

    /** 1034 as the day after E1033 sent two: they were marked behind a villager since back from the market. */
    private static Activity partyAtTheFactory() throws Exception {
        Game.newGame();
        JSONObject save = quiet("0");
        // Indices 1 and 2 marked 10000 stand for the two raiders E1033 sent.
        Game.people(save).put(1, "10000").put(2, "10000");
        save.getJSONObject("1034").put("prob", "100").put("people_take", "2").put("weapon_take", "2");
        Game.write(save);
        return Game.event("1034", "1999");
    }

    private static JSONObject money(JSONObject save) throws Exception {
        return save.getJSONObject("resource").getJSONObject("money");
    }
}
