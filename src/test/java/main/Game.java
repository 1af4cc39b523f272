package main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.fnd.R;

import java.util.ArrayList;
import java.util.Arrays;

import myClass.FileFunctions;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test helpers: play the game through its own screens and read the save it wrote. */
public class Game {

    public static String savePath() {
        return RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/cd/jdcunzhang.json";
    }

    /** 新游戏 as the player does it: the 村长 button of RoleChoices writes the save. */
    public static Activity newGame() {
        RoleChoices roleChoices = Robolectric.buildActivity(RoleChoices.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout l1 = roleChoices.findViewById(R.id.l1);
        l1.getChildAt(0).performClick();
        return roleChoices;
    }

    public static JSONObject save() throws Exception {
        return new FileFunctions().ReadFile(savePath());
    }

    public static void write(JSONObject save) throws Exception {
        new FileFunctions().WriteFile(savePath(), save.toString());
    }

    /** Opens an event screen as the game does, with the day's queue in "arr". */
    public static Activity event(String... queue) {
        ArrayList<String> arr = new ArrayList<>(Arrays.asList(queue));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), new ArrayCase().TriEvent(arr.get(0)));
        intent.putExtra("arr", arr);
        return start(intent);
    }

    public static Activity start(Intent intent) {
        Activity activity = (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen that the given one opened, started as the system would start it. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    public static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the event button that shows the given text. */
    public static void click(Activity activity, String text) {
        ViewGroup buttons = activity.findViewById(R.id.ll_bts);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_dscb)).getText().toString();
    }
}
