/*
 * Checks that two MyDialog instances shown over the same activity each send their button clicks
 * only to the listener set on them. It also checks that a dialog with no listener takes a click
 * without failing. One shared list records every callback in order, so the expected list also
 * proves that first's yes ran before second's no.
 */
package main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.fnd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 对话框：每个对话框的按钮只叫自己的监听器。 */
@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    @Test
    public void eachDialogAnswersOnlyItsOwnListener() {
        Activity activity = Game.newGame();
        List<String> heard = new ArrayList<>();
        MyDialog first = shown(activity, "first", heard);
        MyDialog second = shown(activity, "second", heard);
        first.findViewById(R.id.bt_yes).performClick();
        second.findViewById(R.id.bt_no).performClick();
        assertEquals(Arrays.asList("first 确认", "second 取消"), heard);

        // nobody listens to this one: 取消 does nothing
        MyDialog silent = new MyDialog(activity);
        silent.SetPermissionDialog("提示", "");
        silent.show();
        silent.findViewById(R.id.bt_no).performClick();
    }

    /**
     * Builds, configures and shows a dialog. The name is passed as the second text argument and
     * also labels each entry the listener appends, so a click that reached the wrong dialog would
     * show up under the other name.
     */
    private static MyDialog shown(Activity activity, String name, List<String> heard) {
        MyDialog dialog = new MyDialog(activity);
        dialog.SetPermissionDialog("提示", name);
        dialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(MyDialog myDialog) {
                heard.add(name + " 确认");
            }

            @Override
            public void onNegativeButtonClick(MyDialog myDialog) {
                heard.add(name + " 取消");
            }
        });
        dialog.show();
        return dialog;
    }
}
