/*
 * Robolectric tests of the main menu: each entry is found as the first child of its layout, its
 * label is checked, it is clicked, and the screen it starts is opened through Game.next.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.fnd.CallMe;
import com.example.fnd.Developer;
import com.example.fnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void menuOpensNewGameSavesAndDeveloper() throws Exception {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // on a fresh install the load screen opens with no saves
        ListView saves = open(index, R.id.l2, "读取存档").findViewById(R.id.lv_cd);
        assertEquals(0, saves.getAdapter().getCount());

        // Creates a save through the real new-game flow and discards the load screen RoleChoices
        // opened, so Game.next below sees only what the menu opens.
        shadowOf(Game.newGame()).getNextStartedActivity();
        assertEquals(RoleChoices.class, open(index, R.id.l1, "新游戏").getClass());
        Activity cd = open(index, R.id.l2, "读取存档");
        assertEquals(CdActivity.class, cd.getClass());
        saves = cd.findViewById(R.id.lv_cd);
        // The load list shows save names, and its first entry is the cdName of the save just
        // written.
        assertEquals(Game.save().getString("cdName"), saves.getAdapter().getItem(0));
        assertEquals(Developer.class, open(index, R.id.l4, "开发者").getClass());
    }

    @Test
    public void developerCallMeOpensCallMe() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity developer = open(index, R.id.l4, "开发者");
        developer.findViewById(R.id.bt_call_me).performClick();
        assertEquals(CallMe.class, Game.next(developer).getClass());
    }

    private static Activity open(Index index, int layout, String text) {
        // Checking the label before clicking makes a changed menu layout fail here instead of
        // opening the wrong screen.
        Button button = (Button) ((LinearLayout) index.findViewById(layout)).getChildAt(0);
        assertEquals(text, button.getText().toString());
        button.performClick();
        return Game.next(index);
    }
}
