package com.welnerex.musicplayernew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen: two pages, the home menu (PrimaryFragment) and the search tab (SocialFragment).
 * The pager keeps the page beside the shown one, so both views exist from the start, and the
 * other screens can write to their static footers. The options menu opens the audio effects.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the search tab, so getCount and getPageTitle
                // must agree with these two cases.
                return position == 0 ? new PrimaryFragment() : new SocialFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Home" : "Search";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only entry. onOptionsItemSelected opens the effects list for any item, so adding a
        // second entry needs a check there.
        menu.add("Audio Effects");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so no selection is passed on to a fragment.
        startActivity(new Intent(this, ItemListActivity.class));
        return true;
    }
}
