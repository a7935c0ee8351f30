/*
 * Checks MainActivity's bottom navigation, the category grid on the dashboard tab, and the privacy
 * and disclaimer dialogs on the notifications tab. @Before installs a Picasso whose every download
 * fails and then starts MainActivity. tap selects a navigation item, idles the main looper so the
 * fragment replace commits, and returns the fragment now in the container.
 */
package com.valdatra.joinsocialgroup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Jobs 2, 5, 8 and 9: the bottom navigation, the category grid and the two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void openMain() {
        // Tests make no outside request: every picture download fails, so the placeholder stays.
        try {
            // Picasso accepts a singleton only once per process. Any test run after the first hits
            // IllegalStateException, which is swallowed, and keeps the first failing downloader.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new Downloader() {
                        @Override
                        public Response load(Request request) throws IOException {
                            throw new IOException("no network in tests");
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException alreadySetByAnEarlierTest) {
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment tap(int navigationItem) {
        main.findViewById(navigationItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = main.findViewById(R.id.fragment_container);
        // Replace leaves only the chosen fragment's view, so the container has one child after
        // every switch.
        assertEquals(1, container.getChildCount());
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void bottomNavigationShowsHomeFirstAndSwitchesScreens() {
        // Home is present without a tap because onCreate loads it when there is no saved state.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertTrue(tap(R.id.navigation_dashboard) instanceof DashboardFragment);
        assertTrue(tap(R.id.navigation_notifications) instanceof NotificationFragment);
        assertTrue(tap(R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void categoryGridNamesTheSpinnerCategoriesAndOpensTheTappedOne() {
        tap(R.id.navigation_dashboard);
        RecyclerView grid = main.findViewById(R.id.card_recycler_view);
        RecyclerView.Adapter adapter = grid.getAdapter();
        String[] names = new String[adapter.getItemCount()];
        for (int i = 0; i < names.length; i++) {
            // Each cell is created with view type 0 and bound directly, so every position is
            // checked whatever the grid has laid out.
            RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(cell, i);
            names[i] = ((TextView) cell.itemView.findViewById(R.id.category_name)).getText().toString();
            // The image must still have a drawable even though every download failed.
            assertNotNull(((ImageView) cell.itemView.findViewById(R.id.category_img)).getDrawable());
        }
        // Cell names must match group_categories entry for entry, and that array holds 17
        // categories.
        assertArrayEquals(main.getResources().getStringArray(R.array.group_categories), names);
        assertEquals(17, names.length);

        // Position 3 is LOVE&DATING, and tapping it must open CategoryContentActivity with that
        // name in the Ids extra.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LOVE&DATING", started.getStringExtra("Ids"));
    }

    @Test
    public void privacyButtonShowsThePolicyPage() throws IOException {
        tap(R.id.navigation_notifications);
        main.findViewById(R.id.privacy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a WebView that loaded privacy.html from the app's assets.
        WebView page = (WebView) shadowOf(dialog).getView();
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws IOException if privacy.html is not packaged, which fails the
        // test.
        main.getAssets().open("privacy.html").close();
    }

    @Test
    public void disclaimerButtonShowsTheDisclaimer() {
        tap(R.id.navigation_notifications);
        main.findViewById(R.id.disclaimer).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The disclaimer dialog is identified by its title.
        assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
    }
}
