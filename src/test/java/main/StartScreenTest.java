/*
 * Exercises the start screen's side paths: the privacy-policy link, the options menu, the
 * storage-permission dialog, and a refused permission on both MainActivity and Index. The button
 * helper reads from whichever dialog Robolectric saw most recently, so each dialog check must
 * follow the call that opens that dialog.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.Button;
import android.widget.TextView;

import com.example.fnd.PrivacyPolicyActivity;
import com.example.fnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own freshly set-up
     * MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void privacyPolicyTextOpensPolicy() {
        main.findViewById(R.id.tv_fnd_pp).performClick();
        Activity policy = Game.next(main);
        assertEquals(PrivacyPolicyActivity.class, policy.getClass());
        String text = ((TextView) policy.findViewById(R.id.tv_pp)).getText().toString();
        assertTrue(text, text.startsWith("隐私政策") && text.contains("存储权限"));
    }

    @Test
    public void optionsMenuInflatesMenuMain() {
        // The PopupMenu only supplies an empty Menu to hand to onCreateOptionsMenu; it is never
        // shown.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.startGame)).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("action_settings", main.getResources().getResourceEntryName(menu.getItem(0).getItemId()));
        assertEquals("设置", menu.getItem(0).getTitle().toString());
    }

    @Test
    public void permissionDialogRequestsStorage() {
        main.permission(main);
        assertEquals("离开游戏", button(R.id.bt_no).getText().toString());
        Button yes = button(R.id.bt_yes);
        assertEquals("确认授权", yes.getText().toString());
        yes.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Granting through the yes button must also dismiss the dialog. The check reads the latest
        // dialog, so no other dialog may open after the permission one.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedPermissionClosesGame() {
        refuse(main);
    }

    @Test
    public void refusedPermissionClosesGameFromIndex() {
        refuse(Robolectric.buildActivity(Index.class).setup().get());
    }

    private void refuse(Activity activity) {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Simulates request code 1 coming back with both storage permissions denied. The activity
        // must then show a dialog whose yes button reads 离开游戏 and that finishes the activity when
        // clicked.
        activity.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Button leave = button(R.id.bt_yes);
        assertEquals("离开游戏", leave.getText().toString());
        leave.performClick();
        assertTrue(activity.isFinishing());
    }

    private static Button button(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
