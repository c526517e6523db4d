/*
 * Shows the favourite song titles stored in the "FavouriteList" preferences as a list, under a
 * footer that mirrors and drives the shared player Splash.mPlayer. A tapped row or the next button
 * resolves a title to a file path by matching it against PrimaryFragment.songs and reading the
 * parallel PrimaryFragment.dataSongs. It then updates the footers here, in PrimaryFragment and in
 * SocialFragment, and hands off to musiccontroll. musiccontroll.whichplay picks between library
 * order and the favourites queue curlist for the next button. The add and delete buttons open
 * AddList or DeleteList, after an interstitial ad when one is loaded. Back and the add_playlist
 * button both return to MainActivity.
 */
package com.welnerex.musicplayernew;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The activity is its own row-click listener and registers itself on the list view in onCreate.
 */
public class Favourite extends ListActivity implements AdapterView.OnItemClickListener {

    // Declare Variables
    final Context context = this;
    /**
     * This screen's footer and list buttons.
     */
    public ImageView play_btn, for_btn;
    /**
     * add and delete are TextViews used as buttons that open AddList and DeleteList.
     */
    public TextView foot_song_name, add, delete;
    public static ArrayList<String> playlist_names = new ArrayList<String>();
    SharedPreferences sharedpreferences,sharedpreferencesTheam;
    public static long id;
    ArrayAdapter<String> adapter;
    /**
     * Because this list is static, it outlives the activity and is shared by every instance.
     * onCreate rebuilds it from preferences on each visit, and the adapter shows this same list
     * object.
     */
    public static ArrayList<String> playlist_disp = new ArrayList<String>();
    ImageView button;
    /**
     * Scratch field reused by the preference-reading loops in onCreate and onItemClick.
     */
    String l_name;
    /**
     * Loaded once in onCreate and shown on the first add or delete tap that finds it loaded.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        // The banner and the interstitial both start loading here, so the interstitial may be
        // ready by the time add or delete is tapped.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        sharedpreferencesTheam=getSharedPreferences("Theam_change", Context.MODE_PRIVATE);

        // Favourites are kept as an int "listSize" plus one title per string key "1" to
        // "listSize"; entries that read as empty are skipped.
        sharedpreferences = getSharedPreferences("FavouriteList",
                Context.MODE_PRIVATE);

        button = (ImageView) findViewById(R.id.add_playlist);

        play_btn = (ImageView) findViewById(R.id.play);

        foot_song_name = (TextView) findViewById(R.id.songTitle);

        add = (TextView)findViewById(R.id.addfav);

        delete = (TextView)findViewById(R.id.deletefav);

        // If Splash.mPlayer or a view is null, or the player is in a state where isPlaying throws,
        // the exception is only printed and the footer keeps its layout defaults.
        try {

            if (Splash.mPlayer.isPlaying() ) {

                play_btn.setImageResource(R.drawable.pause);

                // Both branches show the same title; only the icon differs.
                foot_song_name.setText(musiccontroll.song_name);
            } else {

                play_btn.setImageResource(R.drawable.play);

                foot_song_name.setText(musiccontroll.song_name);
            }
        } catch (IllegalArgumentException e) {

            System.out.println(" Illegal Argument Exception : "
                    + e.getMessage());
        } catch (IllegalStateException e) {

            System.out.println(" Illegal State Exception : " + e.getMessage());
        } catch (NullPointerException e) {

            System.out.println(" Null Pointer Exception : " + e.getMessage());
        }

        play_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles Splash.mPlayer and sets the icon to the action the next tap will take:
                // pausing shows the play icon and starting shows the pause icon. Failures are
                // printed and otherwise ignored.
                try {

                    if (!musiccontroll.song_name.equals(null)) {

                        if (Splash.mPlayer.isPlaying()) {
                            play_btn.setImageResource(R.drawable.play);
                            Splash.mPlayer.pause();
                        } else {
                            play_btn.setImageResource(R.drawable.pause);
                            Splash.mPlayer.start();
                        }
                    }
                } catch (IllegalArgumentException e) {

                    System.out.println(" Illegal Argument Exception : "
                            + e.getMessage());
                } catch (IllegalStateException e) {

                    System.out.println(" Illegal State Exception : "
                            + e.getMessage());
                } catch (NullPointerException e) {
                    System.out.println(" Null Pointer Exception : "
                            + e.getMessage());
                }
            }
        });


        for_btn = (ImageView) findViewById(R.id.for_btn);

        // Button click Event

        for_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (musiccontroll.whichplay) {

                    // In library mode the next song is simply index+1 in PrimaryFragment's lists,
                    // and 0 after the last.
                    int next = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;

                    // With 10 songs and index 9, next wraps to 0, so the path and the title both
                    // come from position 0. dataSongs and songs are read by the same index and
                    // must stay parallel.
                    String path = String.valueOf(PrimaryFragment.dataSongs.get(next));
                    String names = String.valueOf(PrimaryFragment.songs.get(next));

                    foot_song_name.setText(names);
                    play_btn.setImageResource(R.drawable.pause);

                    PrimaryFragment.foot_song_name.setText(names);
                    PrimaryFragment.play_btn.setImageResource(R.drawable.pause);


                    // The computed next position is passed on as the new index.
                    musiccontroll.musicPlay(path, names,next);

                }

                else if (musiccontroll.whichplay == false) {

                    // cal is a fresh list holding curlist's titles and is handed to
                    // musicPlayfavourite as the queue.
                    ArrayList<String> cal = new ArrayList<String>();
                    cal.addAll(musiccontroll.curlist);

                    // While index is below curlist.size(), curlist.get(index) plays and index+1 is
                    // passed on; otherwise playback restarts at entry 0. For example, with 3
                    // titles and index 3, the else branch plays curlist.get(0) and passes 1.
                    if (musiccontroll.index < musiccontroll.curlist.size()) {

                        String song_name = String.valueOf(musiccontroll.curlist
                                .get(musiccontroll.index));

                        System.out.println("Next Song is not 0"+song_name);

                        int songslist = PrimaryFragment.songs.size();


                        // A linear search by title; if no library title matches, nothing plays and
                        // the footers stay unchanged.
                        for (int i = 0; i < songslist; i++) {

                            String names = String.valueOf(PrimaryFragment.songs.get(i));

                            if (song_name.equals(names)) {

                                String path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                System.out.println("J is" + i);

                                foot_song_name.setText(names);
                                play_btn.setImageResource(R.drawable.pause);

                                PrimaryFragment.foot_song_name.setText(names);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);

                                // SocialFragment's static footer views are written too, so they
                                // must already exist.
                                SocialFragment.foot_song_name.setText(names);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);


                                musiccontroll.musicPlayfavourite(path, names,musiccontroll.index+1, cal);
                                break;
                            }

                        }

                    } else {

                        String song_name = String.valueOf(musiccontroll.curlist.get(0));

                        System.out.println("Next Song is 0    "+song_name);

                        int songslist = PrimaryFragment.songs.size();


                        for (int i = 0; i < songslist; i++) {

                            String names = String.valueOf(PrimaryFragment.songs.get(i));

                            if (song_name.equals(names)) {

                                String path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                System.out.println("J is" + i);

                                foot_song_name.setText(names);
                                play_btn.setImageResource(R.drawable.pause);

                                PrimaryFragment.foot_song_name.setText(names);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);

                                SocialFragment.foot_song_name.setText(names);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);

                                // Passes 1 because entry 0 is now playing, so the next advance
                                // starts at entry 1.
                                musiccontroll.musicPlayfavourite(path, names,1, cal);
                                break;
                            }

                        }


                    }

                }

            }
        }
        );

        // Defaults to 0 when nothing was ever saved, which leaves the list empty.
        int size = sharedpreferences.getInt("listSize", 0);

        System.out.println("List Size"+size);

        //STORE ALL FAVOURITE NAMES IN PLAYLIST_DISP
        if (playlist_disp.isEmpty() == true) {
            // Keys start at "1", not "0", and are read in order, so rows follow key order.
            for (int i = 1; i <= size; i++) {
                l_name = sharedpreferences.getString(String.valueOf(i), "");
                if (l_name.equals("") == false) {
                    System.out.println("List songs " + l_name);
                    playlist_disp.add(l_name);
                }
            }
        } else {
            // Clearing first keeps titles from appearing twice when the static list still holds an
            // earlier visit's entries.
            playlist_disp.clear();
            for (int i = 1; i <= size; i++) {
                l_name = sharedpreferences.getString(String.valueOf(i), "");
                if (l_name.equals("") == false) {
                    System.out.println("List songs " + l_name);
                    playlist_disp.add(l_name);
                }
            }
        }


        // The adapter is backed directly by playlist_disp, so a row position is also an index into
        // that list.
        adapter = new ArrayAdapter<String>(this,android.R.layout.test_list_item,
                playlist_disp) {

            // Style each row's text
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                // The text size is 15sp; setPadding takes pixels, so the padding does not scale
                // with density.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setPadding(15, 15, 15, 15);
                text.setTextColor(getResources().getColor(R.color.white));
                return view;
            };
        };

        // Bind the adapter to the list
        setListAdapter(adapter);

        // Associate listener with a list view
        getListView().setOnItemClickListener(this);


        // Opens MainActivity and finishes this screen, so it does not stay on the back stack.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Favourite.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When the ad is loaded, navigation waits for it to close; otherwise AddList opens
                // at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(Favourite.this, AddList.class);
                    // The "index" extra carries the preference file name, not a number.
                    intent.putExtra("index", "FavouriteList");
                    startActivity(intent);
                    finish();
                }

                // A new listener replaces the old one on each tap. It runs when the ad shown above
                // is dismissed and does the same navigation.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Favourite.this, AddList.class);
                        intent.putExtra("index", "FavouriteList");
                        startActivity(intent);
                        finish();

                    }
                });
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same ad-then-navigate pattern as the add button, targeting DeleteList.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(Favourite.this, DeleteList.class);
                    intent.putExtra("index", "FavouriteList");
                    startActivity(intent);
                    finish();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Favourite.this, DeleteList.class);
                        intent.putExtra("index", "FavouriteList");
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> l, View vies, int position, long id) {

        // The queue is rebuilt from preferences on each tap, so it reflects the current stored
        // list rather than the earlier curlist.
        ArrayList<String> cal = new ArrayList<String>();

        // Like playlist_disp, empty entries are skipped, so positions in cal follow the visible
        // rows.
        int size = sharedpreferences.getInt("listSize", 0);

        if (cal.isEmpty() == true) {
            for (int i = 1; i <= size; i++) {
                l_name = sharedpreferences.getString(String.valueOf(i), "");
                if (!l_name.equals("")) cal.add(l_name);
            }
        } else {
            cal.clear();
            for (int i = 1; i <= size; i++) {
                l_name = sharedpreferences.getString(String.valueOf(i), "");
                if (!l_name.equals("")) cal.add(l_name);
            }
        }




        // Getting path from songs
        String song_name = String.valueOf(playlist_disp.get(position));

        // The tapped title comes from playlist_disp, but its path comes from the library lists.
        int songslist = PrimaryFragment.songs.size();

        // Songs are matched by title, so of library songs with the same title the first plays.
        for (int j = 0; j < songslist; j++) {

            String names = String.valueOf(PrimaryFragment.songs.get(j));

            if (song_name.equals(names)) {

                // The path is read at the matching library position j, not at the favourites
                // position.
                String path = String.valueOf(PrimaryFragment.dataSongs.get(j));


                System.out.println("J is" + j);

                foot_song_name.setText(names);
                play_btn.setImageResource(R.drawable.pause);

                PrimaryFragment.foot_song_name.setText(names);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);

                SocialFragment.foot_song_name.setText(names);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);


                // The index passed is position+1, the row after the tapped one.
                musiccontroll.musicPlayfavourite(path, names,position+1, cal);
                // Stopping at the first match means only one song starts per tap.
                break;
            }

        }


    }

    /**
     * Back goes to a fresh MainActivity instead of the previous screen, and this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {

        Intent intent=new Intent(Favourite.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

}
