/*
 * Robolectric tests of the later events (rats, plague, stranger and traps, merchant), each
 * starting from a fresh save and switching events on or off through their "prob" in the save file.
 * Events are reached the way the game does it: drawn when a save is loaded, or queued by the night
 * screen E1999. Tests press the real buttons and compare the screen text with eventName and with
 * resource counts read back from the save after each step. quiet sets the baseline, and morning
 * crosses each night, clicking through the foul well E1003 that a night may draw.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.fnd.E1003Activity;
import com.example.fnd.E1022Activity;
import com.example.fnd.E1038Activity;
import com.example.fnd.E1039Activity;
import com.example.fnd.E1040Activity;
import com.example.fnd.E1041Activity;
import com.example.fnd.E1042Activity;
import com.example.fnd.E1044Activity;
import com.example.fnd.E1045Activity;
import com.example.fnd.E1046Activity;
import com.example.fnd.E1047Activity;
import com.example.fnd.E1048Activity;
import com.example.fnd.E1049Activity;
import com.example.fnd.E1999Activity;
import com.example.fnd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 鼠患、瘟疫、陌生人与陷阱、行商：从村长的新存档开始，按游戏的方式把事件带出来，点真实的按钮。 */
@RunWith(RobolectricTestRunner.class)
public class LateEventsTest {

    /** #21 读档时抽中 1038：老鼠吃掉不到一半的粮食，继续后这一天结束。 */
    @Test
    public void ratsEatLessThanHalfTheFood() throws Exception {
        Activity roleChoices = Game.newGame();
        // The save is read once by quiet and then edited; every change must be written before
        // Game.load, which returns the first event drawn.
        JSONObject save = quiet();
        save.getJSONObject("1038").put("prob", "100");
        Game.write(save);
        // Food is compared as a whole number, truncating the stored float.
        int before = (int) Game.count(save, "food");

        Activity rats = Game.load(roleChoices);
        assertEquals(E1038Activity.class, rats.getClass());
        int after = (int) Game.count(Game.save(), "food");
        // before / 2 is integer division, so with 101 food at least 51 must remain.
        assertTrue(after > before / 2);
        assertEquals("村子爆发鼠患，失去了" + (before - after) + "份食物。", Game.text(rats));
        Game.click(rats, "继续。");
        assertEquals(E1999Activity.class, Game.next(rats).getClass());
    }

    /** #22 第40天夜里（1036 已选）E1999 放进 1039，之后一天一步：1040、1041（防虫带）、1041 再现、1042。 */
    @Test
    public void plagueComesDayByDay() throws Exception {
        Game.newGame();
        JSONObject save = quiet();
        save.put("hours", "936");
        save.getJSONObject("1036").put("chosen", "true");
        // 60 material covers the 50 the insect belt costs and leaves the 10 asserted after the
        // click.
        save.getJSONObject("resource").getJSONObject("material").put("count", "60");
        Game.write(save);

        Activity e = morning(Game.event("1999"));
        assertEquals(E1039Activity.class, e.getClass());
        assertEquals(name("1039"), Game.text(e));
        Game.click(e, "继续");
        // Continuing from 1039 resets it to 0 and sets 1040 to 100 so that it comes the next
        // morning.
        assertEquals("0", prob("1039"));
        assertEquals("100", prob("1040"));

        e = morning(Game.next(e));
        assertEquals(E1040Activity.class, e.getClass());
        assertEquals(name("1040"), Game.text(e));
        // E1040 marks itself chosen.
        assertEquals("true", Game.save().getJSONObject("1040").getString("chosen"));
        Game.click(e, "继续");

        e = morning(Game.next(e));
        assertEquals(E1041Activity.class, e.getClass());
        assertEquals(name("1041"), Game.text(e));
        Game.click(e, "制造防虫带。（需要消耗50份材料）");
        save = Game.save();
        // The belt sets 1042's n to "80" and its prob to 100, and 60 − 50 leaves 10 material.
        assertEquals("80", save.getJSONObject("1042").getString("n"));
        assertEquals("100", prob("1042"));
        assertEquals(10, Game.count(save, "material"), 0);

        // 1041 的概率留在 100，第二天它先于 1042 再次出现
        e = morning(Game.next(e));
        assertEquals(E1041Activity.class, e.getClass());
        Game.click(e, "无视。");
        // Illness is counted just before the plague screen opens, so the difference is exactly the
        // number of people the plague made ill.
        int ill = ill();
        Activity plague = Game.next(e);
        assertEquals(E1042Activity.class, plague.getClass());
        int sick = ill() - ill;
        assertTrue(sick < 80);
        assertEquals("村子里爆发了大瘟疫，有" + sick + "人生病了。", Game.text(plague));
        // Once the plague breaks out, its prob drops from 100 to 80.
        assertEquals("80", prob("1042"));
        Game.click(plague, "继续");
        assertEquals(E1999Activity.class, Game.next(plague).getClass());
    }

    /** #23 第8天 E1999 放进 1044：收留陌生人，1047 接着出现，次日 1045 放捕兽夹，再次日 1046 看结果。 */
    @Test
    public void strangerStaysAndTrapsFollow() throws Exception {
        Game.newGame();
        JSONObject save = quiet();
        save.put("hours", "168");
        Game.write(save);

        Activity e = morning(Game.event("1999"));
        assertEquals(E1044Activity.class, e.getClass());
        assertEquals(name("1044"), Game.text(e));
        save = Game.save();
        // The population is counted before the stranger is taken in, so exactly one new entry is
        // expected.
        int people = save.getJSONObject("Population").getJSONArray("People").length();
        int food = (int) Game.count(save, "food");
        Game.click(e, "收留他。");
        save = Game.save();
        assertEquals(people + 1, save.getJSONObject("Population").getJSONArray("People").length());
        // Taking the stranger in adds 100 food, brings weapons to 11, marks 1044 chosen and turns
        // it off.
        assertEquals(food + 100, Game.count(save, "food"), 0);
        assertEquals(11, Game.count(save, "weapon"), 0);
        assertEquals("true", save.getJSONObject("1044").getString("chosen"));
        assertEquals("0", prob("1044"));

        e = Game.next(e);
        assertEquals(E1047Activity.class, e.getClass());
        assertEquals(name("1047"), Game.text(e));
        // E1047 has set 1045 to 100 before its button is pressed.
        assertEquals("100", prob("1045"));
        Game.click(e, "继续");

        e = morning(Game.next(e));
        assertEquals(E1045Activity.class, e.getClass());
        assertEquals(name("1045"), Game.text(e));
        int material = (int) Game.count(Game.save(), "material");
        Game.click(e, "放置捕兽夹。（需要消耗2份材料和1份食物）");
        save = Game.save();
        // Setting the trap records n as "1", turns 1046 on and 1045 off, and uses 2 material.
        assertEquals("1", save.getJSONObject("1046").getString("n"));
        assertEquals("100", prob("1046"));
        assertEquals("0", prob("1045"));
        assertEquals(material - 2, Game.count(save, "material"), 0);

        // 捕兽夹的结果是随机的；每种结果的第一个按钮都收起这次的夹子，让 1045 再来
        e = morning(Game.next(e));
        assertEquals(E1046Activity.class, e.getClass());
        LinearLayout bts = e.findViewById(R.id.ll_bts);
        // The first button's label differs by result, so it is read from the layout rather than
        // written here.
        Game.click(e, ((Button) bts.getChildAt(0)).getText().toString());
        assertEquals("0", prob("1046"));
        assertEquals("100", prob("1045"));
        // 第10天 E1999 放进了 1022
        assertEquals(E1022Activity.class, Game.next(e).getClass());
    }

    /** #24 读档时抽中 1048：买下第一件货，1049 列出所得，返回后这一天结束；回到行商再买，钱接着扣。 */
    @Test
    public void merchantSellsThenLeaves() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = quiet();
        save.getJSONObject("1048").put("prob", "100");
        save.getJSONObject("resource").getJSONObject("money").put("count", "2000");
        Game.write(save);

        Activity shop = Game.load(roleChoices);
        assertEquals(E1048Activity.class, shop.getClass());
        assertEquals(name("1048"), Game.text(shop));
        LinearLayout bts = shop.findViewById(R.id.ll_bts);
        // Four buttons: three offers, then leave.
        assertEquals(4, bts.getChildCount());
        Game.click(shop, ((Button) bts.getChildAt(0)).getText().toString());
        assertTrue(money() < 2000);

        Activity got = Game.next(shop);
        assertEquals(E1049Activity.class, got.getClass());
        assertTrue(Game.text(got).startsWith("获得了"));
        // The gains are shown from 1049's eventName, so the text and that stored name must match.
        assertEquals(name("1049"), Game.text(got));
        assertEquals("0", prob("1049"));
        Game.click(got, "返回");
        assertEquals(E1999Activity.class, Game.next(got).getClass());

        // back on the merchant, still open, a second offer is paid from what the first one left
        float left = money();
        // bts still belongs to the merchant screen, which stays alive after 1049 and the night
        // were started from it.
        String goods = ((Button) bts.getChildAt(1)).getText().toString();
        Game.click(shop, goods);
        // The price is the text between the full-width （ and 银元, so a label ending in （300.0银元）
        // costs 300.0.
        assertEquals(left - Float.parseFloat(goods.substring(goods.indexOf('（') + 1, goods.indexOf("银元"))), money(), 0.01);
    }

    /** 劫匪抢光了钱（money "0"）后行商来了：货价都是 0 银元，画面照常打开，离开后这一天结束。 */
    @Test
    public void merchantOpensWithNoMoney() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = quiet();
        save.getJSONObject("1048").put("prob", "100");
        save.getJSONObject("resource").getJSONObject("money").put("count", "0");
        Game.write(save);

        Activity shop = Game.load(roleChoices);
        assertEquals(E1048Activity.class, shop.getClass());
        LinearLayout bts = shop.findViewById(R.id.ll_bts);
        assertEquals(4, bts.getChildCount());
        for (int i = 0; i < 3; i++) {
            String goods = ((Button) bts.getChildAt(i)).getText().toString();
            // With no money, each offer's label ends in 0.0 silver, except the one labelled
            // 盲盒（1000银元）; labels are matched exactly as the screen builds them.
            assertTrue(goods, goods.endsWith("（0.0银元)") || goods.equals("盲盒（1000银元）"));
        }
        Game.click(shop, "离开");
        // Leaving the merchant starts the night.
        assertEquals(E1999Activity.class, Game.next(shop).getClass());
    }

    /** 关掉开场和本来就有概率的事件，像这些事件自己做的那样，只留要测的那件。 */
    private static JSONObject quiet() throws Exception {
        JSONObject save = Game.save();
        // Event 1000 is turned off as well, so Game.load goes straight to the forced event.
        for (String id : new String[] {"1000", "1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        return save;
    }

    /** 前一屏打开的 E1999 结束这一天，返回第二天的第一件事；E1999 每天给 1003 加概率，抽中时先点过去。 */
    private static Activity morning(Activity night) {
        // Fails unless called with a night screen; at most one foul well is clicked through.
        assertEquals(E1999Activity.class, night.getClass());
        Activity first = Game.next(night);
        if (first instanceof E1003Activity) {
            Game.click(first, "继续");
            first = Game.next(first);
        }
        return first;
    }

    /**
     * Each helper reads the save file afresh, so it sees what the last screen wrote.
     */
    private static String prob(String id) throws Exception {
        return Game.save().getJSONObject(id).getString("prob");
    }

    private static String name(String id) throws Exception {
        return Game.save().getJSONObject(id).getString("eventName");
    }

    private static float money() throws Exception {
        return Float.parseFloat(Game.save().getJSONObject("resource").getJSONObject("money").getString("count"));
    }

    private static int ill() throws Exception {
        JSONArray people = Game.save().getJSONObject("Population").getJSONArray("People");
        int ill = 0;
        for (int i = 0; i < people.length(); i++) {
            // Any fifth character other than '0' counts as ill.
            if (people.getString(i).charAt(4) != '0') ill++;
        }
        return ill;
    }
}
