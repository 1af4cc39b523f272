/*
 * Starts a new game, checks the save it writes, then walks from the role-choice screen through the
 * list screen into the first event. The new save holds 50 people, each "00000", and a test.json
 * file sits in the same directory as the save path.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.example.fnd.E1000Activity;
import com.example.fnd.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void chiefWritesSaveAndLoadOpensEvent1000() throws Exception {
        Activity roleChoices = Game.newGame();
        JSONObject save = Game.save();
        JSONArray people = save.getJSONObject("Population").getJSONArray("People");
        assertEquals(50, people.length());
        for (int i = 0; i < people.length(); i++) {
            assertEquals("00000", people.getString(i));
        }
        assertTrue(new File(new File(Game.savePath()).getParent(), "test.json").exists());

        Activity cd = Game.next(roleChoices);
        ListView list = cd.findViewById(R.id.lv_cd);
        // The list's first row must equal the cdName stored in the save, which ties the list
        // screen to the saved data.
        assertEquals(save.getString("cdName"), list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Activity event = Game.next(cd);
        // A click on row 0 of the list must lead to E1000Activity.
        assertEquals(E1000Activity.class, event.getClass());
    }
}
