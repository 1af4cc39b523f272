/*
 * Robolectric tests that play events 1001 to 1010 from a save made by the real new-game button,
 * steering them by editing the JSON save file between screens. Each test reads the save with
 * Game.save, changes event "prob" values, resource counts or villager strings, and writes it back
 * with Game.write before starting the screen that should see the change. It then presses real
 * buttons and dialogs and asserts on both the screen text and the save that screen wrote. The
 * helpers quiet, past, robbed and hurtAsTold are shared, so every test silences the same uninvited
 * events and skips nights the same way.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.example.fnd.E1001Activity;
import com.example.fnd.E1002Activity;
import com.example.fnd.E1003Activity;
import com.example.fnd.E1004Activity;
import com.example.fnd.E1005Activity;
import com.example.fnd.E1006Activity;
import com.example.fnd.E1007Activity;
import com.example.fnd.E1008Activity;
import com.example.fnd.E1009Activity;
import com.example.fnd.E1010Activity;
import com.example.fnd.E1011Activity;
import com.example.fnd.E1999Activity;
import com.example.fnd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Events 1001-1010 played from a new game through their own screens. */
@RunWith(RobolectricTestRunner.class)
public class Events1001To1010Test {

    @Test
    public void marketPartyTakesMoneyAndComesBackWithGoodsAtTodaysCosts() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = quiet(Game.save());
        // Game.busy counts this entry, so sending three people below gives the asserted busy count
        // of 4.
        Game.people(save).put(49, "10000"); // away on another errand
        Game.write(save);
        Activity screen = Game.load(roleChoices);
        Game.click(screen, "继续"); // E1000 turns 1001 on for the next day
        screen = past(screen);
        assertEquals(E1001Activity.class, screen.getClass());

        Game.click(screen, "派人去看看");
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        // Spinner position 2 sends three people, as the stored people_take of "3" shows.
        Game.pick(dialog, R.id.sp_num, 2);
        dialog.findViewById(R.id.bt_yes).performClick();
        save = Game.save();
        // money_take is read back rather than fixed, so the check holds whatever amount the dialog
        // took: 500 minus it must remain.
        float taken = Float.parseFloat(save.getJSONObject("1002").getString("money_take"));
        assertEquals(500 - taken, Game.count(save, "money"), 0.01);
        assertEquals("3", save.getJSONObject("1002").getString("people_take"));
        assertEquals(4, Game.busy(save));
        // startTime is stored as text and must parse to exactly 14.
        assertEquals(14, Float.parseFloat(save.getJSONObject("1002").getString("startTime")), 0);

        save.getJSONObject("resource").getJSONObject("food").put("food_cost", "3"); // prices rose meanwhile
        Game.write(save);
        // The controller is kept so the same E1002 screen can later be turned and recreated.
        ActivityController<? extends Activity> held = Game.nextHeld(screen);
        screen = held.get();
        assertEquals(E1002Activity.class, screen.getClass());
        JSONObject back = Game.save();
        float spent = 0;
        for (String goods : new String[] {"food", "water", "drug", "material"}) {
            // Goods gained are priced at the costs in the save written just before E1002 opened,
            // so with food_cost 3, ten extra food counts as 30 silver.
            spent += (Game.count(back, goods) - Game.count(save, goods)) * cost(save, goods);
        }
        // Every silver taken must come back either as goods at those costs or as money, so money
        // plus spending returns to the 500 start.
        assertEquals(500, Game.count(back, "money") + spent, 0.01);
        assertTrue(Game.people(back).getString(49).startsWith("1"));
        // The three marketgoers are home again, and only entry 49 stays away.
        assertEquals(1, Game.busy(back));
        assertTrue(Game.text(screen).contains("去集市的人"));
        // turning the device keeps the screen, so the goods are not counted again
        Game.turn(held);
        // assertSame shows the configuration change did not rebuild the activity, and the
        // identical save text shows the goods were not added a second time.
        assertSame(screen, held.get());
        assertEquals(back.toString(), Game.save().toString());
        // a screen rebuilt by the system finds nobody and no money left to bring back
        Game.people(back).put(0, "10000");
        Game.write(back);
        held.recreate();
        screen = held.get();
        assertEquals(Game.count(back, "money"), Game.count(Game.save(), "money"), 0);
        assertEquals(2, Game.busy(Game.save()));
        Game.click(screen, "继续");
        // Continuing from E1002 resets event 1002's probability to "0".
        assertEquals("0", Game.save().getJSONObject("1002").getString("prob"));
    }

    @Test
    public void foulWellMakesFewIllAndGivesWater() throws Exception {
        Game.newGame();
        JSONObject save = quiet(Game.save());
        // Event 1000 is off, so the night screen opened directly is the only source of the next
        // event.
        save.getJSONObject("1000").put("prob", "0");
        save.getJSONObject("1003").put("prob", "90"); // each night adds 10
        Game.write(save);
        Activity night = Game.event("1999");
        JSONObject before = Game.save();
        // With 90 plus the night's 10, the probability reaches 100, so E1003 comes straight after
        // the night.
        Activity screen = Game.next(night);
        assertEquals(E1003Activity.class, screen.getClass());
        assertEquals(before.getJSONObject("1003").getString("eventName"), Game.text(screen));

        JSONObject after = Game.save();
        assertEquals("0", after.getJSONObject("1003").getString("prob"));
        // The foul well sets its own probability back to 0 and adds exactly 10 water.
        assertEquals(Game.count(before, "water") + 10, Game.count(after, "water"), 0);
        int ill = 0;
        // Each of the first 50 villagers must be "00000" or, when made ill, "00001"; any other
        // string fails with that string as the message.
        for (int i = 0; i < 50; i++) {
            String person = Game.people(after).getString(i);
            assertTrue(person, person.equals("00000") || person.equals("00001"));
            ill += person.equals("00001") ? 1 : 0;
        }
        assertTrue(ill <= 4); // under a tenth of the healthy
        Game.click(screen, "继续");
        // Only the started intent is checked; the night screen itself is not opened.
        assertEquals(E1999Activity.class, Game.classOf(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void refugeesSentAwayBringRobbersAndTheFightIsShownBy1007() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = quiet(Game.save());
        save.getJSONObject("1004").put("prob", "100");
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "0"); // the robbers win
        Game.write(save);
        Activity screen = Game.load(roleChoices);
        Game.click(screen, "继续");
        // With 1004 at 100, the screen after E1000 is the refugee event.
        screen = Game.next(screen);
        assertEquals(E1004Activity.class, screen.getClass());
        Game.click(screen, "赶走他们。");
        save = Game.save();
        // Sending the refugees away sets event 1005 to 20; the test lifts it to 100 and turns the
        // market 1001 off so the next day yields E1005.
        assertEquals("20", save.getJSONObject("1005").getString("prob"));
        save.getJSONObject("1005").put("prob", "100");
        save.getJSONObject("1001").put("prob", "0");
        Game.write(save);

        screen = past(screen);
        assertEquals(E1005Activity.class, screen.getClass());
        save = Game.save();
        // E1005 has set 1006 to 50 by the time it is shown, before any button is pressed, and the
        // test forces it to 100.
        assertEquals("50", save.getJSONObject("1006").getString("prob"));
        save.getJSONObject("1006").put("prob", "100");
        Game.write(save);
        Game.click(screen, "继续");
        screen = past(screen);
        assertEquals(E1006Activity.class, screen.getClass());

        Game.click(screen, "严词拒绝，并攻击他们");
        save = Game.save();
        // Losing the fight leaves hours at "69.0", takes all the money and sets 1006 to 10.
        assertEquals("69.0", save.getString("hours"));
        assertEquals(0, Game.count(save, "money"), 0);
        assertEquals("10", save.getJSONObject("1006").getString("prob"));
        screen = Game.next(screen);
        assertEquals(E1007Activity.class, screen.getClass());
        assertTrue(Game.text(screen).startsWith("你们势单力薄，劫匪抢走了500银元"));
        hurtAsTold(screen);
        // 69 hours is 2 × 24 + 21, shown as day 2, hour 21.
        assertEquals("第2天21时", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void payingKeepsTheDayAndHurtsAsManyAsTold() throws Exception {
        // These three tests press the three buttons of E1006, and robbed asserts the same outcome
        // for each.
        robbed("给他们钱");
    }

    @Test
    public void pleadingKeepsTheDayAndHurtsAsManyAsTold() throws Exception {
        robbed("向他们求情");
    }

    @Test
    public void losingTheFightPoorKeepsTheDayAndHurtsAsManyAsTold() throws Exception {
        robbed("严词拒绝，并攻击他们");
    }

    /** Four armed villagers make the robbers flee four times in five. */
    @Test
    public void fightingBackArmedMakesTheRobbersFlee() throws Exception {
        Game.newGame();
        JSONObject save = Game.save();
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "4");
        // Each try rewrites the same unchanged save object, so a lost fight in one try does not
        // carry over; with a one-in-five failure chance, ten failures in a row happen about once
        // in ten million runs.
        for (int tries = 0; tries < 10; tries++) {
            Game.write(save);
            Activity screen = Game.event("1006", "1999");
            Game.click(screen, "严词拒绝，并攻击他们");
            // Only this exact result text counts as the robbers fleeing, and fleeing resets 1006
            // to 0.
            if (Game.text(Game.next(screen)).equals("劫匪认识到了力量对比的悬殊，逃跑了。")) {
                assertEquals("0", Game.save().getJSONObject("1006").getString("prob"));
                return;
            }
        }
        throw new AssertionError("the robbers never fled");
    }

    @Test
    public void newsOfDays5To7RaiseCostsAndTurnEventsOnAndOff() throws Exception {
        Game.newGame();
        JSONObject save = quiet(Game.save());
        save.getJSONObject("1000").put("prob", "0");
        // 100 hours is day 4 by the 24-hour count, so the night opened here leads into the news
        // events.
        save.put("hours", "100.0");
        Game.write(save);
        Activity screen = past(Game.event("1999"));
        assertEquals(E1008Activity.class, screen.getClass());
        save = Game.save();
        // After E1008, food, water and drug cost 4, 3 and 20 silver; the later news screens raise
        // them to 6, 5 and 30, then to 11, 10 and 50.
        assertCosts(save, 4, 3, 20);
        assertEquals(50, prob(save, "1011"), 0);
        save.getJSONObject("1011").put("prob", "0"); // no strangers on day 6
        Game.write(save);

        Game.click(screen, "继续");
        screen = past(screen);
        assertEquals(E1009Activity.class, screen.getClass());
        save = Game.save();
        assertCosts(save, 6, 5, 30);
        // E1009 sets 1011 back to 100 even though the test had set it to 0.
        assertEquals(100, prob(save, "1011"), 0);

        Game.click(screen, "继续");
        screen = past(screen);
        assertEquals(E1010Activity.class, screen.getClass());
        save = Game.save();
        assertCosts(save, 11, 10, 50);
        // E1010 turns the market event 1001 off and turns 1019 and 1013 on.
        assertEquals(0, prob(save, "1001"), 0);
        assertEquals(100, prob(save, "1019"), 0);
        assertEquals(100, prob(save, "1013"), 0);
        Game.click(screen, "继续");
        // With 1011 at 100, it is the event started after E1010.
        assertEquals(E1011Activity.class, Game.classOf(shadowOf(screen).getNextStartedActivity()));
    }

    /** Robbers at 21:00 on day 2; the village has 50 silver and no weapons, so it loses every way. */
    private static void robbed(String button) throws Exception {
        Game.newGame();
        JSONObject save = Game.save();
        // Every button keeps hours at 69.0, so the robbery does not use up the day.
        save.put("hours", "69.0");
        save.getJSONObject("resource").getJSONObject("money").put("count", "50");
        save.getJSONObject("resource").getJSONObject("weapon").put("count", "0");
        Game.write(save);
        // The queue puts the night 1999 after 1006, so the screen after the result is the night.
        Activity screen = Game.event("1006", "1999");
        Game.click(screen, button);
        save = Game.save();
        assertEquals("69.0", save.getString("hours"));
        // With 50 silver and no weapons, every button leaves money at exactly 0.
        assertEquals(0, Game.count(save, "money"), 0);
        screen = Game.next(screen);
        assertTrue(Game.text(screen).contains("抢走了所有的"));
        hurtAsTold(screen);
    }

    /** Exactly as many healthy villagers are hurt as 1007 tells. */
    private static void hurtAsTold(Activity e1007) throws Exception {
        // Only the first number followed by 个人 in the 1007 text is taken; a text without one
        // expects nobody hurt.
        Matcher told = Pattern.compile("(\\d+)个人").matcher(Game.text(e1007));
        JSONArray people = Game.people(Game.save());
        int hurt = 0;
        for (int i = 0; i < people.length(); i++) {
            // A second character of '1' marks a hurt villager, and each must be exactly "01000"; a
            // text saying 3个人 needs exactly three such entries.
            if (people.getString(i).charAt(1) == '1') {
                assertEquals("01000", people.getString(i));
                hurt++;
            }
        }
        assertEquals(told.find() ? Integer.parseInt(told.group(1)) : 0, hurt);
    }

    /** Events that would come uninvited are turned off. */
    private static JSONObject quiet(JSONObject save) throws Exception {
        // Probabilities are set to "0" in the passed object itself, which is also returned so the
        // call can wrap Game.save.
        for (String id : new String[] {"1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        return save;
    }

    /** The next event screen, past the night and the foul well that the night may roll. */
    private static Activity past(Activity screen) {
        // E1999 opens the next screen without a click, so it is simply followed, while E1003 needs
        // its button pressed first; the loop skips any number of both.
        screen = Game.next(screen);
        while (screen instanceof E1999Activity || screen instanceof E1003Activity) {
            if (screen instanceof E1003Activity) {
                Game.click(screen, "继续");
            }
            screen = Game.next(screen);
        }
        return screen;
    }

    private static void assertCosts(JSONObject save, float food, float water, float drug) throws Exception {
        assertEquals(food, cost(save, "food"), 0);
        assertEquals(water, cost(save, "water"), 0);
        assertEquals(drug, cost(save, "drug"), 0);
    }

    private static float cost(JSONObject save, String name) throws Exception {
        // The cost key is the resource name plus "_cost", so "food" reads "food_cost"; the value
        // is stored as a string and parsed here.
        return Float.parseFloat(save.getJSONObject("resource").getJSONObject(name).getString(name + "_cost"));
    }

    private static float prob(JSONObject save, String id) throws Exception {
        return Float.parseFloat(save.getJSONObject(id).getString("prob"));
    }
}
