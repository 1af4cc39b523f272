/*
 * Plays events 1011 to 1025 through their own screens under Robolectric, driven by the shared Game
 * helper. steer() writes a save where every event whose id starts with 10 is off, the named ones
 * are at 100, and 1003 is at -10. load() starts a new game with that save, so its first day holds
 * only those events and 1999. Each test presses answers by their label and reads the save to check
 * people, weapons, busy counts and probs. It then follows the started screen to the next one.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.example.fnd.E1011Activity;
import com.example.fnd.E1012Activity;
import com.example.fnd.E1013Activity;
import com.example.fnd.E1014Activity;
import com.example.fnd.E1015Activity;
import com.example.fnd.E1016Activity;
import com.example.fnd.E1017Activity;
import com.example.fnd.E1018Activity;
import com.example.fnd.E1019Activity;
import com.example.fnd.E1020Activity;
import com.example.fnd.E1021Activity;
import com.example.fnd.E1022Activity;
import com.example.fnd.E1023Activity;
import com.example.fnd.E1024Activity;
import com.example.fnd.E1025Activity;
import com.example.fnd.E1999Activity;
import com.example.fnd.R;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Events 1011-1025 played from a new game through their own screens. */
@RunWith(RobolectricTestRunner.class)
public class E1011To1025Test {

    @Test
    public void strangersLookAndLeave() throws Exception {
        Activity e1011 = load("1011");
        assertEquals(E1011Activity.class, e1011.getClass());
        // The screen's text is the event's eventName from the save.
        assertEquals(Game.save().getJSONObject("1011").getString("eventName"), Game.text(e1011));
        // Having happened, 1011 falls back from the steered 100 to 20.
        assertEquals("20", Game.save().getJSONObject("1011").getString("prob"));

        Game.click(e1011, "继续");
        Activity e1012 = Game.next(e1011);
        assertEquals(E1012Activity.class, e1012.getClass());
        assertEquals(Game.save().getJSONObject("1012").getString("eventName"), Game.text(e1012));
        Game.click(e1012, "继续");
        // assertNext checks the class the screen started without creating that screen.
        assertNext(E1999Activity.class, e1012);
    }

    @Test
    public void refusingGrainBringsTroopsThatJoin() throws Exception {
        Activity e1013 = load("1013");
        assertEquals(E1013Activity.class, e1013.getClass());
        Game.click(e1013, "“想得美！”");
        // Refusing switches 1013 off.
        assertEquals("0", Game.save().getJSONObject("1013").getString("prob"));
        Activity e1016 = Game.next(e1013);
        assertEquals(E1016Activity.class, e1016.getClass());
        Game.click(e1016, "同意成为民兵武装的根据地。");
        Activity e1017 = Game.next(e1016);
        assertEquals(E1017Activity.class, e1017.getClass());
        Game.click(e1017, "继续");

        JSONObject save = Game.save();
        // The troops that join bring the people array to 70 and the weapons to 30.
        assertEquals(70, Game.people(save).length());
        assertEquals("30", weapon(save));
        assertEquals("true", save.getJSONObject("1017").getString("chosen"));
        // Becoming their base also switches 1006 off.
        assertEquals("0", save.getJSONObject("1006").getString("prob"));
        assertNext(E1999Activity.class, e1017);
    }

    @Test
    public void grainAnswersLeadToTheirOwnScreens() throws Exception {
        String[][] ways = {
                {"“现在离收获还有一段时间，实在是拿不出这么多粮啊。”", "1014"},
                {"“好啊，一手交钱一手交货”", "1015"},
                {"“想得美！”", "1018"}};
        Class<?>[] screens = {E1014Activity.class, E1015Activity.class, E1018Activity.class};
        for (int w = 0; w < ways.length; w++) {
            Activity e1013 = load("1013");
            Game.click(e1013, ways[w][0]);
            Activity next = Game.next(e1013);
            // The defiant answer opens 1016 first, and declining the troops there leads on to
            // 1018.
            if (next instanceof E1016Activity) {
                Game.click(next, "“实在抱歉，我们小村子没法再接收人了。”");
                next = Game.next(next);
            }
            assertEquals(screens[w], next.getClass());
            assertEquals(Game.save().getJSONObject(ways[w][1]).getString("eventName"), Game.text(next));
            Game.click(next, "继续");
            assertNext(E1999Activity.class, next);
        }
    }

    @Test
    public void scavengersTakePeopleAndWeaponsAndBringLoot() throws Exception {
        Activity e1019 = load("1019");
        assertEquals(E1019Activity.class, e1019.getClass());
        Game.send(e1019, "派人去看看", 5, 3);

        JSONObject save = Game.save();
        JSONObject e1020 = save.getJSONObject("1020");
        // The party's size and weapons are stored on 1020 so its return can give them back.
        assertEquals("5", e1020.getString("people_take"));
        assertEquals("3", e1020.getString("weapon_take"));
        // This is 10 weapons less the 3 taken.
        assertEquals("7", weapon(save));
        assertEquals(5, Game.busy(save));
        assertEquals("20", save.getJSONObject("1019").getString("prob"));

        Activity back = Game.next(e1019);
        assertEquals(E1020Activity.class, back.getClass());
        assertTrue(Game.text(back).startsWith("去集市的人回来了"));
        save = Game.save();
        // The party's return frees all 5 and restores the 3 weapons.
        assertEquals(0, Game.busy(save));
        assertEquals("10", weapon(save));
        assertEquals("90", save.getJSONObject("1020").getString("safe"));
        // Loot is random; 150 is the lowest food count the test accepts.
        assertTrue(Integer.parseInt(save.getJSONObject("resource").getJSONObject("food").getString("count")) >= 150);
        Game.click(back, "继续");
        assertNext(E1999Activity.class, back);
    }

    @Test
    public void scavengersWhoBeatTheEnemyBringTheFallenHomeToo() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = steer("1019");
        // With safe at 0 the trip ends in a fight, won or lost by the weapons sent.
        save.getJSONObject("1020").put("safe", "0");
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "20");
        Game.write(save);
        Activity e1019 = Game.load(roleChoices);
        // Sends 16 people with 16 weapons, drawn from the 20 set above.
        Game.send(e1019, "派人去看看", 16, 16);

        // 16 weapons beat 10-15 enemies, and 4-9 of the party fall
        Activity e1020 = Game.next(e1019);
        assertTrue(Game.text(e1020).startsWith("去集市的人击溃了敌军的小分队"));
        save = Game.save();
        assertEquals(0, Game.busy(save));
        int fallen = 0;
        // Counts the fallen code 02000 among the first 50 entries.
        for (int i = 0; i < 50; i++) {
            fallen += Game.people(save).getString(i).equals("02000") ? 1 : 0;
        }
        assertTrue(fallen >= 4 && fallen <= 9);
    }

    @Test
    public void lostScavengersDrawAnAttackThatWipesOutTheVillage() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = steer("1019");
        save.getJSONObject("1020").put("safe", "0");
        Game.write(save);
        Activity e1019 = Game.load(roleChoices);
        Game.send(e1019, "派人去看看", 5, 3);

        Activity e1020 = Game.next(e1019);
        assertEquals("去集市的人没有回来，可能遭遇了不测。", Game.text(e1020));
        save = Game.save();
        // The party never returns: weapons stay at 7, all 5 stay busy, and 1021's prob rises to
        // 50.
        assertEquals("7", weapon(save));
        assertEquals(5, Game.busy(save));
        assertEquals("50", save.getJSONObject("1021").getString("prob"));

        // the attack comes at 50%: steer it on, and 1019 (back at 20%) off
        save.getJSONObject("1021").put("prob", "100");
        save.getJSONObject("1019").put("prob", "0");
        Game.write(save);
        Game.click(e1020, "继续");
        // Two steps: through the day's end into the next day's 1021.
        Activity e1021 = Game.next(Game.next(e1020));
        assertEquals(E1021Activity.class, e1021.getClass());
        Game.click(e1021, "攻击");
        save = Game.save();
        JSONArray people = Game.people(save);
        for (int i = 0; i < people.length(); i++) {
            // A second digit of 2 marks a fallen villager, and everyone has it after the attack.
            assertEquals("2", people.getString(i).substring(1, 2));
        }
        assertEquals("和强大的敌人正面对抗不是一个明智的选择。即使民兵拼死抵抗，也难逃全军覆没的结局。你失败了。",
                Game.text(Game.next(e1021)));
    }

    @Test
    public void withTheTroopsTheVillageBeatsTheAttackAtACost() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = steer("1021");
        // With the troops marked present, 60 weapons and 20 added villagers, the attack is beaten.
        save.getJSONObject("1017").put("chosen", "true");
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "60");
        // Appends 20 villagers with the code 00000.
        for (int i = 0; i < 20; i++) {
            Game.people(save).put("00000");
        }
        Game.write(save);
        Activity e1021 = Game.load(roleChoices);
        Game.click(e1021, "攻击");

        save = Game.save();
        int dead = 0;
        JSONArray people = Game.people(save);
        for (int i = 0; i < people.length(); i++) {
            dead += people.getString(i).charAt(1) == '2' ? 1 : 0;
        }
        // Losses are random; the test accepts 49 to 68 fallen.
        assertTrue(dead >= 49 && dead <= 68);
        // 80 is 20 above the 60 set before the fight.
        assertEquals("80", weapon(save));
        assertEquals("true", save.getJSONObject("1021").getString("chosen"));
        assertNext(E1999Activity.class, e1021);
    }

    @Test
    public void studentsComeOnDayTenBuildAndMakeTheirTrip() throws Exception {
        Game.newGame();
        JSONObject save = steer();
        // 216 hours is 9 full days, the tenth day, when the students arrive.
        save.put("hours", "216");
        // one villager is still out on an earlier errand
        Game.people(save).put(0, "10000");
        Game.write(save);
        Activity e1022 = Game.next(Game.event("1999"));
        assertEquals(E1022Activity.class, e1022.getClass());
        Game.click(e1022, "收留他们。");
        save = Game.save();
        // Taking the students in brings the people array to 110 and turns on 1023 at 100 and 1024
        // at 50.
        assertEquals(110, Game.people(save).length());
        assertEquals("100", save.getJSONObject("1023").getString("prob"));
        assertEquals("50", save.getJSONObject("1024").getString("prob"));

        // 1024 comes at 50%: steer it on, and keep 1003 off for the night
        save.getJSONObject("1024").put("prob", "100");
        save.getJSONObject("1003").put("prob", "-10");
        Game.write(save);
        // nextHeld keeps the controller so the screen can be recreated below.
        ActivityController<? extends Activity> held = Game.nextHeld(Game.next(e1022));
        Activity e1023 = held.get();
        assertEquals(E1023Activity.class, e1023.getClass());
        assertTrue(Game.text(e1023).startsWith("学生们"));
        // turning the device neither builds again nor drops 1024 from the day
        save = Game.save();
        Game.turn(held);
        assertSame(e1023, held.get());
        // Comparing the whole save as text catches any write made during recreation.
        assertEquals(save.toString(), Game.save().toString());
        Game.click(e1023, "继续");
        Activity e1024 = Game.next(e1023);
        assertEquals(E1024Activity.class, e1024.getClass());
        Game.click(e1024, "允许");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Spinner position 2 is saved below as people_take 3.
        Game.pick(dialog, R.id.sp_num, 2);
        dialog.findViewById(R.id.bt_yes).performClick();
        save = Game.save();
        assertEquals("3", save.getJSONObject("1025").getString("people_take"));
        // 4 busy is the 3 taken plus the villager still out on the earlier errand.
        assertEquals(4, Game.busy(save));

        Activity e1025 = Game.next(e1024);
        assertEquals(E1025Activity.class, e1025.getClass());
        assertTrue(Game.text(e1025).startsWith("学生们回来了"));
        // the trip frees as many as it took: the one on the earlier errand stays out
        assertEquals(1, Game.busy(Game.save()));
        Game.click(e1025, "继续");
        assertNext(E1999Activity.class, e1025);
    }

    /** A new game whose first day, rolled by the load screen, holds only the given events and 1999. */
    private static Activity load(String... on) throws Exception {
        // Starts a new game, then writes the steered save before the load screen rolls the day.
        Activity roleChoices = Game.newGame();
        Game.write(steer(on));
        return Game.load(roleChoices);
    }

    /** Turns every event but 1999 off and the given ones on; 1003 starts at -10 as E1999 adds 10 each night. */
    private static JSONObject steer(String... on) throws Exception {
        JSONObject save = Game.save();
        // Keys that do not start with 10, such as 1999, hours or resource, are left alone.
        for (Iterator<String> ids = save.keys(); ids.hasNext(); ) {
            String id = ids.next();
            if (id.startsWith("10")) {
                save.getJSONObject(id).put("prob", id.equals("1003") ? "-10" : "0");
            }
        }
        for (String id : on) {
            save.getJSONObject(id).put("prob", "100");
        }
        Game.write(save);
        // Returns the written save so callers can edit it further and write it again.
        return save;
    }

    private static void assertNext(Class<?> screen, Activity from) {
        // classOf turns the intent the screen started into the class it targets.
        assertEquals(screen, Game.classOf(shadowOf(from).getNextStartedActivity()));
    }

    private static String weapon(JSONObject save) throws Exception {
        return save.getJSONObject("resource").getJSONObject("weapon").getString("count");
    }
}
