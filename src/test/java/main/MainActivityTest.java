/*
 * Drives the start screen through Robolectric. Until the privacy-policy row is clicked, the start
 * button shows a prompt and starts nothing. After that click it reads 开始 and launches Index.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.fnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void privacyTickUnblocksStartWhichOpensIndex() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.startGame);
        assertEquals("需要阅读并勾选隐私政策", start.getText().toString());
        start.performClick();
        // getNextStartedActivity removes and returns the next queued intent, so null here means
        // the blocked click queued no launch at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals("开始", start.getText().toString());
        start.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the target class of the intent is compared, not its extras or flags.
        assertEquals(Index.class.getName(), next.getComponent().getClassName());
    }
}
