/*
 * Builds a save that forces event 1012, loads it, and checks that the info panel on the event
 * screen mirrors the save. The panel must match the time, six resource counts, population, wall
 * durability, the state and facility rows, and the two detail dialogs those rows open. The save
 * object from Game.save is edited in place and written back with Game.write before Game.load reads
 * it.
 */
package main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fnd.E1012Activity;
import com.example.fnd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XinxilanTest {

    @Test
    public void panelOnEventScreenShowsSaveAndOpensDialogs() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = Game.save();
        // Zeroing prob for these events and setting 1012 to 100 steers the load onto
        // E1012Activity, as asserted below.
        for (String id : new String[]{"1000", "1004", "1038", "1048"}) {
            save.getJSONObject(id).put("prob", "0");
        }
        save.getJSONObject("1012").put("prob", "100");
        // 30.0 hours must appear as 第1天6时: one full day of 24 hours plus 6.
        save.put("hours", "30.0");
        // 忙碌、受伤、饥饿 II、缺水 III、生病 IV 各一人，健康两人
        save.getJSONObject("Population").put("People", new JSONArray(
                "['10000','01000','00200','00030','00004','00000','00000']"));
        JSONObject resource = save.getJSONObject("resource");
        String[] kinds = {"money", "food", "water", "material", "drug", "weapon"};
        for (int i = 0; i < kinds.length; i++) {
            // The counts 11 to 16 give each resource a distinct value, so a box bound to the wrong
            // resource would fail.
            resource.getJSONObject(kinds[i]).put("count", "" + (11 + i));
        }
        JSONObject facility = save.getJSONObject("facility");
        facility.getJSONObject("well").put("durability", "0");
        facility.getJSONObject("farmland").put("durability", "64");
        facility.getJSONObject("wall").put("durability", "37");
        Game.write(save);

        Activity event = Game.load(roleChoices);
        assertEquals(E1012Activity.class, event.getClass());

        assertEquals("第1天6时", shown(event, R.id.tv_time));
        int[] ids = {R.id.money, R.id.food, R.id.water, R.id.material, R.id.drug, R.id.weapon};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(kinds[i], "" + (11 + i), shown(event, ids[i]));
        }
        // The total is 2: only the two "00000" people count, and the five with any nonzero digit
        // are left out.
        assertEquals("2", shown(event, R.id.totalPopulation));
        assertEquals("37", shown(event, R.id.wall_durability));

        ViewGroup states = event.findViewById(R.id.ll_states);
        ViewGroup facilities = event.findViewById(R.id.ll_facility);
        assertEquals(5, states.getChildCount());
        assertEquals(1, facilities.getChildCount());

        states.performClick();
        // Each five-digit person string maps position 1 to busy, position 2 to injured, and
        // positions 3, 4 and 5 to the levels of hunger, thirst and sickness. For example, '00030'
        // counts as thirst III.
        assertEquals("饥饿（当达到V级时濒死）：\nI：0人 II：1人 III：0人 IV：0人 V：0人\n"
                + "缺水（当达到V级时濒死）：\nI：0人 II：0人 III：1人 IV：0人 V：0人\n"
                + "生病（当达到V级时濒死）：\nI：0人 II：0人 III：0人 IV：1人 V：0人\n"
                + "忙碌：1人 受伤：1人", dialogText());
        facilities.performClick();
        assertEquals("井：0 田地：64 建筑完整度：37", dialogText());
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }
}
