/*
 * Drives the Add Group form on the notifications tab and reads back what it wrote to the in-memory
 * database. It then checks how Home and the category screen list and open those groups. The
 * @Before step leaves NotificationFragment showing, submit fills its two fields and spinner and
 * taps its button, and watch attaches a listener whose snapshot is refreshed on every write, so
 * results can be read right after a submit. The database singleton may already hold groups from
 * earlier tests, so each test writes under its own category and the first counts WhatsappUserAll
 * from its starting size.
 */
package com.valdatra.joinsocialgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 3, 4, 6 and 7: groups added on the Add Group screen, listed on Home and by category. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private MainActivity main;

    @Before
    public void openAddGroup() {
        // setup() takes the activity through create, start and resume, and with no saved state
        // MainActivity puts a fresh HomeFragment in the container.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the notifications item replaces Home with NotificationFragment, and that
        // transaction commits asynchronously, so the main looper is idled before the form's views
        // are looked up.
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String name, String link, String category) {
        ((EditText) main.findViewById(R.id.editText)).setText(name);
        ((EditText) main.findViewById(R.id.editText2)).setText(link);
        // The spinner position is the category's index in group_categories, so the tests assume
        // the spinner lists that array in the same order and pass only names it contains.
        List<String> categories = Arrays.asList(main.getResources().getStringArray(R.array.group_categories));
        ((Spinner) main.findViewById(R.id.spinner2)).setSelection(categories.indexOf(category));
        // No looper idle follows the click, and the assertions after a submit read the toast and
        // the database straight away.
        main.findViewById(R.id.btn).performClick();
    }

    /** The latest snapshot of a node, kept up to date by the database. */
    private static DataSnapshot[] watch(String path) {
        // A one-element array lets the anonymous listener replace the snapshot, since captured
        // locals must be effectively final.
        final DataSnapshot[] latest = new DataSnapshot[1];
        // The stub database calls onDataChange at once with the node's current value, so latest[0]
        // is set before watch returns, and each later write at, under or above path replaces it.
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                latest[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return latest;
    }

    private static List<WhatsappModel> groups(DataSnapshot[] node) {
        List<WhatsappModel> groups = new ArrayList<>();
        // An absent node still gives a snapshot, of null, whose getChildren is empty, so a
        // category with nothing written counts 0 rather than failing.
        for (DataSnapshot data : node[0].getChildren()) {
            groups.add(data.getValue(WhatsappModel.class));
        }
        return groups;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so the tests
     * only read the first few rows.
     */
    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }

    @Test
    public void addGroupChecksTheFormAndWritesUnderBothNodes() {
        // Both listeners are attached before any submit, so their arrays follow every write that
        // comes after.
        DataSnapshot[] all = watch("WhatsappUserAll");
        DataSnapshot[] gamers = watch("WhatsappUserDB/GAMERS");
        int allBefore = groups(all).size();

        submit("", "https://chat.whatsapp.com/chess", "GAMERS");
        assertEquals("Please enter your group name", ShadowToast.getTextOfLatestToast());
        submit("Chess club", "not a link", "GAMERS");
        assertEquals("Paste Correct Group Link", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit wrote anything: WhatsappUserAll keeps its starting size and
        // GAMERS stays empty.
        assertEquals(allBefore, groups(all).size());
        assertEquals(0, groups(gamers).size());

        // A valid submit toasts, clears both fields and adds exactly one child to each node. For
        // example, 5 groups in WhatsappUserAll become 6 while GAMERS goes from 0 to 1.
        submit("Chess club", "https://chat.whatsapp.com/chess", "GAMERS");
        assertEquals("Group Add Succesfully..!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) main.findViewById(R.id.editText)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.editText2)).getText().toString());
        assertEquals(allBefore + 1, groups(all).size());
        assertEquals(1, groups(gamers).size());
        for (String node : Arrays.asList("WhatsappUserAll", "WhatsappUserDB/GAMERS")) {
            List<WhatsappModel> stored = groups(watch(node));
            // Push keys sort in creation order, so the last child is the group just added even
            // when earlier tests left others in WhatsappUserAll.
            WhatsappModel group = stored.get(stored.size() - 1);
            assertEquals("Chess club", group.getGroup_name());
            assertEquals("https://chat.whatsapp.com/chess", group.getGroup_links());
            assertEquals("GAMERS", group.getGroup_category());
            // Each copy is stored under its own key, which it holds as group_id.
            assertEquals("Chess club", watch(node + "/" + group.getGroup_id())[0]
                    .getValue(WhatsappModel.class).getGroup_name());
        }
    }

    @Test
    public void homeListsNewestFirstAndOpensWebLinksOnly() {
        // Alpha has a full https link, while Beta's link has no scheme, which the form lets
        // through, as the category test also shows. Gamma is pushed straight into WhatsappUserAll
        // with no link, bypassing the form.
        submit("Alpha", "https://chat.whatsapp.com/alpha", "COMMUNITY");
        submit("Beta", "chat.whatsapp.com/beta", "COMMUNITY");
        FirebaseDatabase.getInstance().getReference("WhatsappUserAll").push()
                .setValue(new WhatsappModel("g1", "Gamma", null, "COMMUNITY"));
        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView home = main.findViewById(R.id.recyclerView2);
        // Rows run newest first: Gamma was written last, so it is row 0, and Alpha, the first
        // submit, is row 2.
        assertEquals("Gamma", rowName(home, 0));
        assertEquals("Beta", rowName(home, 1));
        assertEquals("Alpha", rowName(home, 2));

        // Alpha's link starts an ACTION_VIEW intent that carries the link as its data.
        home.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/alpha", view.getDataString());

        // Beta at row 1, with no scheme, and Gamma at row 0, with no link, each toast an error,
        // and the next started activity is MainActivity rather than a viewer.
        for (int position : new int[] {1, 0}) {
            // Clearing toasts first means a toast left by an earlier step cannot satisfy the
            // check.
            ShadowToast.reset();
            home.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(" Error In Group Link ", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void categoryListsOnlyItsOwnGroupsAndGoesBack() {
        // Through the form, EDUCATION gets Math over https, Physics over http and Chemistry with
        // no scheme, and Nurses goes to MEDICAL. Biology is then pushed directly with no link.
        submit("Math", "https://chat.whatsapp.com/math", "EDUCATION");
        submit("Nurses", "https://chat.whatsapp.com/nurses", "MEDICAL");
        submit("Physics", "http://chat.whatsapp.com/physics", "EDUCATION");
        submit("Chemistry", "chat.whatsapp.com/chemistry", "EDUCATION");
        FirebaseDatabase.getInstance().getReference("WhatsappUserDB/EDUCATION").push()
                .setValue(new WhatsappModel("g2", "Biology", null, "EDUCATION"));

        // The Ids extra names the category whose node the screen lists.
        CategoryContentActivity category = Robolectric.buildActivity(
                CategoryContentActivity.class, new Intent().putExtra("Ids", "EDUCATION")).setup().get();
        RecyclerView list = category.findViewById(R.id.recyclerView_category);
        // Four rows: the three EDUCATION submits plus Biology, with Nurses left out because it is
        // filed under MEDICAL.
        assertEquals(4, list.getAdapter().getItemCount());
        // Newest first again: Biology, written last, heads the list, and Math, the first submit,
        // ends it.
        assertEquals("Biology", rowName(list, 0));
        assertEquals("Chemistry", rowName(list, 1));
        assertEquals("Physics", rowName(list, 2));
        assertEquals("Math", rowName(list, 3));

        // Physics's http link opens as well, so both http and https links are followed.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("http://chat.whatsapp.com/physics", shadowOf(category).getNextStartedActivity().getDataString());
        // A bad link and a missing one both toast.
        for (int position : new int[] {1, 0}) {
            ShadowToast.reset();
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(" Error In Group Link ", ShadowToast.getTextOfLatestToast());
        }

        // The action bar shows the up arrow, and selecting the home item is handled and finishes
        // the screen.
        assertTrue((category.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(category.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(category.isFinishing());
    }
}
