/*
 * Shows the songs of one saved playlist and starts playback when a row is tapped. The playlist
 * name arrives as the "index" intent extra and serves both as the title and as the
 * SharedPreferences file that holds "listSize" plus titles under the keys "1" to "listSize".
 * onCreate loads those titles into the static list_songs that backs the adapter. onItemClick then
 * finds the tapped title in PrimaryFragment's parallel songs and dataSongs lists to get its path,
 * and hands both to musiccontroll. The footer controls share Splash.mPlayer and musiccontroll
 * state and also update the footers of PrimaryFragment and SocialFragment, so those lists and
 * views must already be set.
 */
package com.welnerex.musicplayernew;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Playlistview extends ListActivity implements AdapterView.OnItemClickListener {

    /**
     * Wraps list_songs directly, so whatever list_songs holds when the adapter is created decides
     * which rows appear.
     */
    ArrayAdapter<String> adapter;
    /**
     * Static, so it outlives the activity. onCreate clears it before refilling, so titles from a
     * playlist opened earlier do not remain.
     */
    public static ArrayList<String> list_songs = new ArrayList<String>();
    SharedPreferences sharedpreferences;
    SharedPreferences sharedpreferencesTheam;
    /**
     * index holds the playlist name from the intent; l_name and s_name are scratch holders for
     * titles read from preferences.
     */
    String index, l_name, s_name, song_name, song_path;
    TextView list_title, add_list, deletelist;
    private ImageView button;
    /**
     * Public static so other classes can reach this footer's play icon and title; each onCreate
     * rebinds them to the current layout.
     */
    public static ImageView play_btn;
    public static TextView foot_song_name, cur_durartion, total_duration;
    public static ImageView for_btn;
    InterstitialAd mInterstitialAd;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlistview);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Banner AD end here

        // Interstitial Add start here
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        // Interstitial add end here

        sharedpreferencesTheam = getSharedPreferences("Theam_change", Context.MODE_PRIVATE);
        button = (ImageView) findViewById(R.id.add_playlist);
        list_title = (TextView) findViewById(R.id.list_title);
        add_list = (TextView) findViewById(R.id.addplaylist);
        deletelist = (TextView) findViewById(R.id.deleteplaylist);
        // The activity must be started with a string extra "index", because getExtras() is
        // dereferenced directly.
        index = getIntent().getExtras().getString("index");
        list_title.setText(index);

        // Foot section start when list is open
        play_btn = (ImageView) findViewById(R.id.play);
        foot_song_name = (TextView) findViewById(R.id.songTitle);
        // Splash.mPlayer may be null or in a state where isPlaying throws; those exceptions are
        // caught and printed, and the footer stays as laid out. Otherwise the footer shows
        // musiccontroll.song_name, and the icon shows the action a tap will take: pause while
        // playing, play otherwise.
        try {
            if (Splash.mPlayer.isPlaying()) {
                play_btn.setImageResource(R.drawable.pause);
                foot_song_name.setText(musiccontroll.song_name);
            } else {
                play_btn.setImageResource(R.drawable.play);
                foot_song_name.setText(musiccontroll.song_name);
            }

        } catch (IllegalArgumentException e) {
            System.out.println(" Illegal Argument Exception : " + e.getMessage());
        } catch (IllegalStateException i) {
            System.out.println(" Illegal State Exception : " + i.getMessage());
        } catch (NullPointerException n) {
            System.out.println(" Null Pointer Exception : " + n.getMessage());
        }

        // Toggles the shared player and swaps the icon to the opposite action. Player exceptions
        // are caught and printed, so a tap before any song is loaded does not end the activity.
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!(musiccontroll.song_name.equals(null))) {
                        if (Splash.mPlayer.isPlaying()) {
                            play_btn.setImageResource(R.drawable.play);

                            Splash.mPlayer.pause();

                        } else {
                            play_btn.setImageResource(R.drawable.pause);

                            Splash.mPlayer.start();
                        }
                    }


                } catch (IllegalArgumentException e) {
                    System.out.println(" Illegal Argument Exception : " + e.getMessage());
                } catch (IllegalStateException i) {
                    System.out.println(" Illegal State Exception : " + i.getMessage());
                } catch (NullPointerException n) {
                    System.out.println(" Null Pointer Exception : " + n.getMessage());
                }
            }
        });
        for_btn = (ImageView)findViewById(R.id.for_btn);
                for_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When whichplay is true, playback runs over the whole library. The next
                        // song is musiccontroll.index + 1 in PrimaryFragment's parallel lists, so
                        // a current index of 4 plays entry 5, and the last is followed by entry 0.
                        int index = 0;
                        if (musiccontroll.whichplay) {
                            index = musiccontroll.index;
                            index = (index + 1 < PrimaryFragment.songs.size()) ? index + 1 : 0;
                            String next_song_path = String.valueOf(PrimaryFragment.dataSongs.get(index));
                            String next_song_name = String.valueOf(PrimaryFragment.songs.get(index));
                            foot_song_name.setText(next_song_name);
                            play_btn.setImageResource(R.drawable.pause);
                            PrimaryFragment.foot_song_name.setText(next_song_name);
                            PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                            SocialFragment.foot_song_name.setText(next_song_name);
                            SocialFragment.play_btn.setImageResource(R.drawable.pause);
                            musiccontroll.musicPlay(next_song_path, next_song_name, index);
                        } else {
                            // Playlist mode: curlist entries are matched against library titles,
                            // and the entry at musiccontroll.index is taken as the song to play
                            // now.
                            index = 0;
                            String Song_name;
                            // A separate copy of curlist is handed to musicPlayfavourite as the
                            // play list.
                            ArrayList<String> temp = new ArrayList<String>();
                            temp.addAll(musiccontroll.curlist);
                            // While index is inside curlist, that entry plays. Once it equals
                            // curlist.size(), for example 3 in a three-title list, the else branch
                            // restarts from entry 0.
                            if (musiccontroll.index < musiccontroll.curlist.size()) {

                                Song_name = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));

                                System.out.println("Next Song is not 0" + Song_name);

                                int len = PrimaryFragment.songs.size();
                                // The match is by title only. The first library entry with an
                                // equal title starts a musicPlayfavourite call.
                                for (int i = index; i < len; i++) {
                                    String a = String.valueOf(PrimaryFragment.songs.get(i));
                                    if (Song_name.equals(a)) {

                                        String song_path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                        System.out.println("J is" + i);
                                        foot_song_name.setText(Song_name);
                                        play_btn.setImageResource(R.drawable.pause);
                                        PrimaryFragment.foot_song_name.setText(Song_name);
                                        PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                        SocialFragment.foot_song_name.setText(Song_name);
                                        SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                        // Passes index + 1 as the following position: playing
                                        // curlist entry 1 passes 2, and playing entry 2 of a
                                        // three-title list passes 3, which equals the list size.
                                        musiccontroll.musicPlayfavourite(song_path, Song_name, musiccontroll.index + 1, temp);
                                        break;
                                    }
                                }


                            } else {
                                // Wrap case: entry 0 plays, and 1 is passed as the position after
                                // it.
                                Song_name = String.valueOf(musiccontroll.curlist.get(0));

                                System.out.println("Next Song is 0    " + Song_name);

                                int len = PrimaryFragment.songs.size();
                                // The scan starts at library entry 0 because index was reset. If
                                // no library title matches, nothing plays and the footers stay
                                // unchanged.
                                for (int i = index; i < len; i++) {
                                    String a = String.valueOf(PrimaryFragment.songs.get(i));

                                    if (Song_name.equals(a)) {

                                        String song_path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                        System.out.println("J is" + i);
                                        foot_song_name.setText(Song_name);
                                        play_btn.setImageResource(R.drawable.pause);
                                        PrimaryFragment.foot_song_name.setText(Song_name);
                                        PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                        SocialFragment.foot_song_name.setText(Song_name);
                                        SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                        musiccontroll.musicPlayfavourite(song_path, Song_name, 1, temp);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                });
        // Foot section end when list is open

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Playlistview.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Shared prefrance Load start here
        sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
        sharedpreferences.edit();
        int listsize = sharedpreferences.getInt("listSize", 0);
        System.out.println("List Size" + listsize);
        // Both branches load the same way; the only difference is that a non-empty list_songs is
        // cleared first.
        if (list_songs.isEmpty()) {
            for (int k = 1; k <= listsize; k++) {
                // Keys are 1-based strings. Missing or empty values are skipped, so listSize 4
                // with key "2" empty yields three rows.
                s_name = sharedpreferences.getString(String.valueOf(k), "");
                if (!(s_name.equals(""))) {
                    System.out.println("List songs " + s_name);
                    list_songs.add(s_name);
                }
            }
        } else {
            list_songs.clear();
            for (int k = 1; k <= listsize; k++) {
                s_name = sharedpreferences.getString(String.valueOf(k), "");
                if (!(s_name.equals(""))) {
                    System.out.println("List songs " + s_name);
                    list_songs.add(s_name);
                }
            }
        }
        // Opens AddList for this playlist. When an interstitial is loaded it is shown instead, and
        // the listener attached on each tap opens AddList once the ad is closed.
        add_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent addlis = new Intent(Playlistview.this, AddList.class);
                    addlis.putExtra("index", index);
                    startActivity(addlis);
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent addlis = new Intent(Playlistview.this, AddList.class);
                        addlis.putExtra("index", index);
                        startActivity(addlis);
                    }
                });
            }
        });

        // Same flow for DeleteList. It passes the playlist name so that DeleteList receives the
        // same name this screen uses for its preferences file.
        deletelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent addlis = new Intent(Playlistview.this, DeleteList.class);
                    addlis.putExtra("index", index);
                    startActivity(addlis);
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent addlis = new Intent(Playlistview.this, DeleteList.class);
                        addlis.putExtra("index", index);
                        startActivity(addlis);
                    }
                });
            }
        });

        // Adaptor set on list activity
        adapter = new ArrayAdapter<String>(this, android.R.layout.test_list_item, list_songs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setPadding(15, 15, 15, 15);
                    textView.setTextColor(getResources().getColor(R.color.white));

                    return view;
            }
        };
        setListAdapter(adapter);
        ListView lv = getListView();
        // Row taps are handled by onItemClick below.
        lv.setOnItemClickListener(this);

    }

    // Checked items count of list
    private int getCheckedItemCount() {
        // Counts true entries in the list view's checked-positions array over positions 0 to
        // getCount() - 1; with three rows and 0 and 2 checked, it returns 2.
        int cnt = 0;
        SparseBooleanArray positions = getListView().getCheckedItemPositions();
        int itemsCount = getListView().getCount();
        for (int i = 0; i < itemsCount; i++) {
            if (positions.get(i)) {
                cnt++;
            }
        }
        return cnt;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rebuilt from preferences on every tap. Like list_songs, it skips empty titles, so its
        // positions follow the rows shown.
        ArrayList<String> temp = new ArrayList<String>();
        int listsize = sharedpreferences.getInt("listSize", 0);
        // temp was just created, so the first branch is the one taken.
        if (temp.isEmpty()) {
            for (int k = 1; k <= listsize; k++) {
                l_name = sharedpreferences.getString(String.valueOf(k), "");

                if (!l_name.equals("")) temp.add(l_name);
            }
        } else {
            temp.clear();
            for (int k = 1; k <= listsize; k++) {
                l_name = sharedpreferences.getString(String.valueOf(k), "");

                if (!l_name.equals("")) temp.add(l_name);
            }
        }
        // The tapped row's title is looked up by exact match in the library. The first match
        // supplies the path from dataSongs at the same index.
        String Song_name = String.valueOf(list_songs.get(position));
        int len = PrimaryFragment.songs.size();
        for (int i = 0; i < len; i++) {
            String a = String.valueOf(PrimaryFragment.songs.get(i));
            if (Song_name.equals(a)) {

                String song_path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                foot_song_name.setText(Song_name);
                play_btn.setImageResource(R.drawable.pause);
                PrimaryFragment.foot_song_name.setText(Song_name);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                SocialFragment.foot_song_name.setText(Song_name);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                // Tapping row 0 passes 1, the position of the row after it, together with the
                // playlist in row order.
                musiccontroll.musicPlayfavourite(song_path, Song_name, position + 1, temp);
                break;
            }
        }
    }

    /**
     * Back opens MainActivity and finishes this activity, rather than only closing this activity.
     */
    public void onBackPressed() {
        startActivity(new Intent(Playlistview.this, MainActivity.class));
        this.finish();
    }
}
