/*
 * Checks the generated view binding for the fragment_xinxilan layout under Robolectric. Inflating
 * the layout must fill each binding field with the very view that carries the matching id. Binding
 * a bare LinearLayout must fail with a message naming the absent view.
 */
package com.example.fnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.fnd.databinding.FragmentXinxilanBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentXinxilanBindingTest {

    /**
     * Robolectric's application context is enough for LayoutInflater to inflate real views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflateBindsEveryView() {
        FragmentXinxilanBinding b = FragmentXinxilanBinding.inflate(LayoutInflater.from(context));
        LinearLayout root = b.getRoot();
        // assertSame demands the identical view object, so a field bound to some other view of the
        // same type still fails.
        assertSame(root.findViewById(R.id.tv_time), b.tvTime);
        assertSame(root.findViewById(R.id.money), b.money);
        assertSame(root.findViewById(R.id.food), b.food);
        assertSame(root.findViewById(R.id.water), b.water);
        assertSame(root.findViewById(R.id.material), b.material);
        assertSame(root.findViewById(R.id.drug), b.drug);
        assertSame(root.findViewById(R.id.weapon), b.weapon);
        assertSame(root.findViewById(R.id.ll_resource), b.llResource);
        assertSame(root.findViewById(R.id.ll_states), b.llStates);
        assertSame(root.findViewById(R.id.ll_facility), b.llFacility);
        assertSame(root.findViewById(R.id.totalPopulation), b.totalPopulation);
        assertSame(root.findViewById(R.id.wall_durability), b.wallDurability);
    }

    @Test
    public void bindNamesTheMissingView() {
        try {
            FragmentXinxilanBinding.bind(new LinearLayout(context));
            fail("bound a layout without the info views");
        } catch (NullPointerException e) {
            // The message pins the package-qualified name of drug as the id reported missing, so
            // renaming that id or the package changes the expected text.
            assertEquals("Missing required view with ID: com.example.fnd:id/drug", e.getMessage());
        }
    }
}
