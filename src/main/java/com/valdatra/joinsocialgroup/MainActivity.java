package com.valdatra.joinsocialgroup;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts one screen at a time, Home first, and switches between them from the bottom navigation
 * bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        return loadFragment(new HomeFragment());
                    case R.id.navigation_dashboard:
                        return loadFragment(new DashboardFragment());
                    case R.id.navigation_notifications:
                        return loadFragment(new NotificationFragment());
                }
                // Any other item returns false, so the bar leaves it unselected.
                return false;
            }
        });

        // Load Home only on a first start. After recreation the fragment manager restores the
        // fragment that was shown, and loading Home here would replace it.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    /**
     * The fragments look their views up through this activity, so the container holds only the
     * chosen one.
     */
    private boolean loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Returning true marks the tapped item as selected in the bar.
        return true;
    }
}
