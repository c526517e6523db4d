/*
 * Shows the titles saved in a named playlist's SharedPreferences file as a checklist and deletes
 * the checked titles from that file, then returns to Playlist. It works like DeleteList but builds
 * old_list only from the stored keys, with no media library scan. The loaded list backs the
 * ListView, so a checked position maps straight to a stored title, and the delete tap turns those
 * titles back into key names to remove. The footer play and next buttons control the shared
 * Splash.mPlayer through musiccontroll and PrimaryFragment's title and path lists.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DeletePlaylist extends ListActivity {
    /**
     * Key names of stored entries to delete, rebuilt on every delete tap.
     */
    public static ArrayList<String> playlist_songs = new ArrayList<String>();
    public static ArrayList<String> new_list = new ArrayList<String>();
    /**
     * This playlist's stored titles in key order; row i of the list is old_list.get(i).
     */
    public static ArrayList<String> old_list = new ArrayList<String>();
    public static List playlist_path = new ArrayList();

    ImageView add_list;
    /**
     * Unlike in DeleteList, the footer views are instance fields here.
     */
    public ImageView play_btn,for_btn;
    String index,song_path,song_name;
    SharedPreferences sharedpreferences,sharedpreferencesTheam;
    String s_name;
    TextView list_title;
    public TextView total_duration,foot_song_name,cur_durartion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_list);

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sharedpreferencesTheam = getSharedPreferences("Theam_change", Context.MODE_PRIVATE);

        list_title = (TextView)findViewById(R.id.list_title);
        add_list = (ImageView)findViewById(R.id.add_playlist);
        play_btn = (ImageView)findViewById(R.id.play);
        foot_song_name = (TextView)findViewById(R.id.songTitle);
        // new_list is static and nothing in this class adds to it after this clear.
        new_list.clear();


        // The icon and title mirror the player's current state when the screen opens.
        if (Splash.mPlayer.isPlaying()){
            play_btn.setImageResource(R.drawable.pause);
            foot_song_name.setText(musiccontroll.song_name);
        }else {
            play_btn.setImageResource(R.drawable.play);
            foot_song_name.setText(musiccontroll.song_name);
        }

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause or resume on the shared player; a null title or a player error is printed
                // and ignored.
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
                }catch (IllegalArgumentException e) {
                    String error = " Illegal Argument Exception : " + e.getMessage();
                    System.out.println(error);
                } catch (IllegalStateException e) {
                    String error = " Illegal State Exception : " + e.getMessage();
                    System.out.println(error);
                } catch (NullPointerException e) {
                    String error = " Null Pointer Exception : " + e.getMessage();
                    System.out.println(error);
                }

            }
        });
        for_btn = (ImageView)findViewById(R.id.for_btn);
        for_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-list mode plays the next position; after the last song, the first.
                if (musiccontroll.whichplay==true){
                    // Example: 5 songs and index 4 give 4 + 1 = 5, which is not below 5, so
                    // playback wraps to song 0.
                    int i = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
                    String spath1 = String.valueOf(PrimaryFragment.dataSongs.get(i));
                    final String my_song = String.valueOf(PrimaryFragment.songs.get(i));
                    foot_song_name.setText(my_song);
                    play_btn.setImageResource(R.drawable.pause);
                    musiccontroll.musicPlay(spath1,my_song,i);

                }else {
                    ArrayList<String> fav_list = new ArrayList<String>();
                    fav_list.addAll(musiccontroll.curlist);
                    String next,current;
                    // Plays curlist at the stored index and saves index + 1; once the index equals
                    // the list size, the else branch restarts at entry 0 and saves 1. Example: a
                    // list of 2 with index 2 plays entry 0.
                    if (musiccontroll.index < musiccontroll.curlist.size()){
                        current = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
                        System.out.println("Next Song is not 0"+current);
                        int size = PrimaryFragment.songs.size();
                        // The path comes from the same position in PrimaryFragment.dataSongs as
                        // the first title match in PrimaryFragment.songs.
                        for(int j=0;j<size;j++) {
                            final String my_song = String.valueOf(PrimaryFragment.songs.get(j));
                            if (current.equals(my_song)) {
                                String spath1 = String.valueOf(PrimaryFragment.dataSongs.get(j));
                                System.out.println("J is"+j);
                                foot_song_name.setText(my_song);
                                play_btn.setImageResource(R.drawable.pause);
                                musiccontroll.musicPlayfavourite(spath1,my_song,musiccontroll.index+1,fav_list);
                                break;
                            }
                        }
                    }else {
                        next = String.valueOf(musiccontroll.curlist.get(0));
                        System.out.println("Next Song is 0    "+next);
                        int size = PrimaryFragment.songs.size();
                        for(int j=0;j<size;j++){
                            final String my_song = String.valueOf(PrimaryFragment.songs.get(j));
                            if (next.equals(my_song)) {
                                String spath1 = String.valueOf(PrimaryFragment.dataSongs.get(j));
                                System.out.println("J is"+j);
                                foot_song_name.setText(my_song);
                                play_btn.setImageResource(R.drawable.pause);
                                musiccontroll.musicPlayfavourite(spath1,my_song,1,fav_list);
                                break;
                            }
                        }
                    }

                }

            }
        });
        // The playlist name arrives as the "index" extra and names both the heading and the
        // preferences file.
        Bundle bundle = getIntent().getExtras();
        index = bundle.getString("index");
        list_title.setText(index);

        //SharedPreferencesData set or read
        sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
        sharedpreferences.edit();


        // listSize is the highest key ever used, not the live count: removed keys read as "" and
        // are left out, so listSize 4 with "1" and "3" removed loads two titles.
        int list_size = sharedpreferences.getInt("listSize", 0);
        System.out.println("List Size"+list_size);
        // Either branch ends with old_list freshly filled, because the static list may hold titles
        // from a previous screen.
        if (old_list.isEmpty()){
            for (int i=1;i<=list_size;i++){
                s_name = sharedpreferences.getString(String.valueOf(i),"");
                System.out.println("Old list add iff " + s_name);
                if (!s_name.equals("")){
                    System.out.println("List songs "+s_name);
                    old_list.add(s_name);
                }
            }
        }else {
            old_list.clear();
            for (int i=1;i<=list_size;i++){
                s_name = sharedpreferences.getString(String.valueOf(i),"");
                if (!s_name.equals("")){
                    System.out.println("List songs "+s_name);
                    old_list.add(s_name);
                }
            }
        }

        // Adapter over old_list in multiple-choice mode, with text set to 15sp, white, and padded
        // by 5.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,old_list){
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setPadding(5, 5, 5, 5);
                tv.setTextColor(getResources().getColor(R.color.white));
                return view;
            }
        };
        getListView().setAdapter(adapter);

        // Ticking or clearing the select-all box sets every row to match.
        View.OnClickListener chklst=new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                int itemCount = getListView().getCount();
                for(int i=0 ; i < itemCount ; i++){
                    getListView().setItemChecked(i, cb.isChecked());
                    System.out.println("Select all"+cb.isChecked());
                }
            }
        };

        // Keeps the select-all box ticked only while every row is checked.
        AdapterView.OnItemClickListener itemslst=new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                CheckBox selall=(CheckBox)DeletePlaylist.this.findViewById(R.id.chkAll);
                if(getListView().getCount()==getCheckedItemCount())
                    selall.setChecked(true);
                else
                    selall.setChecked(false);

            }
        };

        CheckBox checkBox1=(CheckBox)findViewById(R.id.chkAll);
        checkBox1.setOnClickListener(chklst);
        getListView().setOnItemClickListener(itemslst);

        add_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = getListView().getCheckedItemPositions();
                int itemCount = getListView().getCount();
                playlist_songs.clear();
                playlist_path.clear();
                System.out.println("List view count"+itemCount);

                SharedPreferences.Editor prefsPrivateEditor = sharedpreferences.edit();

                for (int i=0;i<itemCount;i++) {
                    // Checked row i maps to old_list.get(i), and that title is then searched for
                    // among the stored keys.
                    if (checked.get(i)) {
                        song_name = String.valueOf(old_list.get(i));
                        System.out.println("song name"+song_name);

                        int size = sharedpreferences.getInt("listSize",0);
                        // Every key holding an equal title is collected, so a title saved under
                        // keys 2 and 5 loses both.
                        for (int j=1; j<=size; j++){
                            s_name = sharedpreferences.getString(String.valueOf(j),"");
                            if (song_name.equals(s_name)){
                                System.out.println("Old list add iff "+s_name);
                                playlist_songs.add(String.valueOf(j));
                            }
                        }
                    }
                }

                int list_size = sharedpreferences.getInt("listSize", 0);
                System.out.println("Li size before"+list_size);

                // Removing keys leaves listSize untouched, which the loader in onCreate tolerates
                // by skipping blank values.
                for (int i=0; i<playlist_songs.size();i++){
                    prefsPrivateEditor.remove(playlist_songs.get(i));
                }
                System.out.println("Li size Now final "+list_size);
                // After a synchronous commit, the diagnostic loop prints removed keys as empty
                // strings.
                prefsPrivateEditor.commit();

                for (int j=1; j<=list_size; j++){
                    System.out.println("Shared Preferance Playlist"+sharedpreferences.getString(String.valueOf(j),""));
                }
                System.out.println("Shared Preferance Playlist size"+sharedpreferences.getInt("listSize", 0));

                // Always returns to Playlist, passing the same name back so it can reopen this
                // list.
                Intent myIntent = new Intent(DeletePlaylist.this, Playlist.class);
                myIntent.putExtra("index", index);
                DeletePlaylist.this.startActivity(myIntent);
                DeletePlaylist.this.finish();
            }
        });
    }


    /**
     * Returns how many of positions 0 to count - 1 are true in the checked-positions array; with
     * nothing checked it is 0.
     */
    private int getCheckedItemCount() {
        SparseBooleanArray cisArray=getListView().getCheckedItemPositions();
        int count=0;
        for(int i=0;i<getListView().getCount();i++)
        {
            if(cisArray.get(i))
                count++;
        }
        return count;
    }

    private void addSong(String artist, String album, String title, String data) {
        // Stores only the title argument; the other three are ignored.
        new_list.add(title);

    }

    private void doNothing() {

    }
}
