/*
 * Opens the start screen, prints its title, then prints depth-first every visible text view under
 * the window's decor view, so the screen can be inspected without asserting anything.
 */
package main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动应用：在 Robolectric 里打开启动页 main.MainActivity，并打印屏幕上显示的文字。
 * 不属于测试集，用 mvn test -Dtest=StartScreen 运行。
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks every ViewGroup child in index order. isShown leaves out text views that are hidden
     * themselves or sit below a hidden ancestor.
     */
    private void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
