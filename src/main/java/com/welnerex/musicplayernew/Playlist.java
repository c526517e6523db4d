/*
 * Shows the saved playlist names, lets the user add one, and opens a playlist by name in
 * Playlistview or the names file itself in DeletePlaylist. The footer's play and next buttons
 * drive the shared Splash.mPlayer through musiccontroll, and next also refreshes the static
 * footers of PrimaryFragment and SocialFragment. Each onCreate rebuilds playlist_disp from the
 * preferences, and the adapter shows that same list, so an add writes both the file and the list.
 * Back always leads to a new MainActivity.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists the playlist names. They are kept like a playlist's songs: the preferences file
 * "PlaylistNames" holds "listSize" and the names under the keys "1".."listSize"; each playlist's
 * songs are in the preferences file of its own name, which Playlistview opens.
 */
public class Playlist extends ListActivity implements AdapterView.OnItemClickListener {

    public static ImageView play_btn, for_btn;
    public static TextView foot_song_name;
    /**
     * Backs the adapter directly, and is static, so onCreate clears it before refilling or the
     * names would repeat on every visit.
     */
    public static ArrayList<String> playlist_disp = new ArrayList<String>();
    SharedPreferences sharedpreferences;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        sharedpreferences = getSharedPreferences("PlaylistNames", Context.MODE_PRIVATE);

        // This button leaves the screen the same way back does, by starting MainActivity and
        // finishing.
        findViewById(R.id.add_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        play_btn = (ImageView) findViewById(R.id.play);
        foot_song_name = (TextView) findViewById(R.id.songTitle);
        // Splash.mPlayer stays null until PrimaryFragment creates it; the catch then leaves the
        // footer as the layout draws it.
        try {
            play_btn.setImageResource(Splash.mPlayer.isPlaying() ? R.drawable.pause : R.drawable.play);
            foot_song_name.setText(musiccontroll.song_name);
        } catch (NullPointerException e) {
            System.out.println(" Null Pointer Exception : " + e.getMessage());
        }

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to toggle before a song has been chosen.
                if (musiccontroll.song_name == null) {
                    return;
                }
                if (Splash.mPlayer.isPlaying()) {
                    play_btn.setImageResource(R.drawable.play);
                    Splash.mPlayer.pause();
                } else {
                    play_btn.setImageResource(R.drawable.pause);
                    Splash.mPlayer.start();
                }
            }
        });

        for_btn = (ImageView) findViewById(R.id.for_btn);
        for_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musiccontroll.song_name == null) {
                    return;
                }
                if (musiccontroll.whichplay) {
                    // Library order: the song after the current one, the first after the last.
                    int next = musiccontroll.index + 1;
                    // With the seven-song library and index 6, next is 7, which is not below 7, so
                    // complete(0) starts the first song.
                    musiccontroll.complete(next < PrimaryFragment.songs.size() ? next : 0);
                } else {
                    // List order: index already names the next entry; past the end, the first.
                    int next = musiccontroll.index < musiccontroll.curlist.size() ? musiccontroll.index : 0;
                    // completefav gets a new list holding curlist's entries, not curlist itself.
                    musiccontroll.completefav(next, new ArrayList<String>(musiccontroll.curlist));
                }
                String name = musiccontroll.song_name;
                foot_song_name.setText(name);
                play_btn.setImageResource(R.drawable.pause);
                // The main screen's two pages are built together, so both of their footers exist
                // by the time this screen can be reached.
                PrimaryFragment.foot_song_name.setText(name);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                SocialFragment.foot_song_name.setText(name);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);
            }
        });

        playlist_disp.clear();
        // Keys run from "1" to listSize; a missing or emptied key reads as "" and is skipped. With
        // listSize 3 and key "2" empty, the list shows the names under keys 1 and 3.
        int size = sharedpreferences.getInt("listSize", 0);
        for (int i = 1; i <= size; i++) {
            String name = sharedpreferences.getString(String.valueOf(i), "");
            if (!name.equals("")) {
                playlist_disp.add(name);
            }
        }

        // Each row is the framework's simple item, its android.R.id.text1 view set to 15 sp white
        // text with 15 px padding on every side.
        adapter = new ArrayAdapter<String>(this, android.R.layout.test_list_item, playlist_disp) {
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
        getListView().setOnItemClickListener(this);

        final EditText name_text = (EditText) findViewById(R.id.playlist_name);
        findViewById(R.id.create_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a name of only spaces counts as empty.
                String name = name_text.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(Playlist.this, "Enter a playlist name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new name goes under the next key, after any gaps left by deletes.
                int listSize = sharedpreferences.getInt("listSize", 0) + 1;
                // commit writes synchronously, so the new key and count are stored before the list
                // shows the name. A name already in the file gets a further key and shows twice.
                sharedpreferences.edit()
                        .putString(String.valueOf(listSize), name)
                        .putInt("listSize", listSize)
                        .commit();
                playlist_disp.add(name);
                adapter.notifyDataSetChanged();
                name_text.setText("");
            }
        });

        findViewById(R.id.deleteplaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Playlist.this, DeletePlaylist.class);
                // The "index" extra carries a preferences file name, here the names file, just as
                // onItemClick passes a playlist's name.
                intent.putExtra("index", "PlaylistNames");
                startActivity(intent);
                // Finished, so any return to this list is a new Playlist whose onCreate reads the
                // names again.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Playlistview.class);
        // The name is passed, not the position, because skipped gaps mean a row's position need
        // not match its key.
        intent.putExtra("index", playlist_disp.get(position));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes to a new MainActivity and ends this screen, whichever screen opened it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
