package main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.fnd.R;

import java.util.ArrayList;
import java.util.Arrays;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** The load screen that RoleChoices opened, tapped on the first save as the player does; returns the first event. */
    public static Activity load(Activity roleChoices) {
        Activity cd = next(roleChoices);
        shadowOf((ListView) cd.findViewById(R.id.lv_cd)).performItemClick(0);
        return next(cd);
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

    /** Like next, but keeps the controller, so the test can turn or recreate the screen. */
    public static ActivityController<? extends Activity> nextHeld(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        ActivityController<? extends Activity> held = Robolectric.buildActivity(classOf(intent), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** The player turns the device: the screen is handed the new orientation. */
    public static void turn(ActivityController<? extends Activity> held) {
        Configuration turned = new Configuration(held.get().getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        held.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Chooses a position on a spinner of the dialog, as the player does. */
    public static void pick(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given button and, in the dialog it opens, picks how many people and weapons go and confirms. */
    public static void send(Activity activity, String button, int people, int weapons) {
        click(activity, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog, R.id.sp_num, people);
        pick(dialog, R.id.sp_num2, weapons);
        dialog.findViewById(R.id.bt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The villagers of the save, one state string each. */
    public static JSONArray people(JSONObject save) throws Exception {
        return save.getJSONObject("Population").getJSONArray("People");
    }

    /** The villagers away on an errand (first digit 1), counted as the game counts them. */
    public static int busy(JSONObject save) throws Exception {
        return new PopulationData().GetBusyData(people(save))[1];
    }

    /** How much of a resource the save holds. */
    public static float count(JSONObject save, String resource) throws Exception {
        return Float.parseFloat(save.getJSONObject("resource").getJSONObject(resource).getString("count"));
    }
}
