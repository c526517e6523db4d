/*
 * Shows the titles stored in one named playlist's SharedPreferences file as a multiple-choice list
 * and deletes the checked ones from that file. onCreate takes the playlist name from the "index"
 * extra, loads keys "1" to "listSize" into the static old_list and binds old_list to the ListView,
 * so row i always shows old_list entry i. A select-all box and row taps keep the checks and the
 * box in step, and the add_playlist image removes the matching keys, commits, and reopens the list
 * screen. The footer play and next buttons drive the shared Splash.mPlayer through musiccontroll,
 * using PrimaryFragment's parallel title and path lists.
 */
package com.welnerex.musicplayernew;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

public class DeleteList extends ListActivity {
    /**
     * Key names such as "1" or "4" of stored entries chosen for removal; cleared and refilled on
     * each delete tap.
     */
    public static ArrayList<String> playlist_songs = new ArrayList<String>();
    /**
     * Titles from the device music library that also appear in old_list, filled by the MediaStore
     * scan in onCreate.
     */
    public static ArrayList<String> new_list = new ArrayList<String>();
    /**
     * Titles stored for this playlist in key order; the delete handler relies on row position i
     * matching old_list.get(i).
     */
    public static ArrayList<String> old_list = new ArrayList<String>();
    public static List playlist_path = new ArrayList();

    ImageView add_list;
    public static ImageView play_btn,for_btn;
    String index,song_path,song_name;
    SharedPreferences sharedpreferences,sharedpreferencesTheam;
    String s_name;
    TextView list_title;
    public static TextView total_duration,foot_song_name,cur_durartion;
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
        // new_list is static, so clearing it here keeps titles from an earlier visit from piling
        // up with this visit's scan.
        new_list.clear();


        // The footer starts in step with whatever Splash.mPlayer is already doing; the title shown
        // is musiccontroll.song_name either way.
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
                // Toggles the shared player, and the icon shows the action the next tap will take.
                // The listed exceptions, including a null song_name, are printed and swallowed
                // instead of ending the activity.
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
                // True means playback follows the full song list, so "next" is simply the
                // following position in PrimaryFragment's lists; after the last song, the first.
                if (musiccontroll.whichplay==true){
                    // Example: with 10 songs and index 9, 9 + 1 is not below 10, so i wraps to 0.
                    int i = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
                    String spath1 = String.valueOf(PrimaryFragment.dataSongs.get(i));
                    final String my_song = String.valueOf(PrimaryFragment.songs.get(i));
                    foot_song_name.setText(my_song);
                    play_btn.setImageResource(R.drawable.pause);
                    musiccontroll.musicPlay(spath1,my_song,i);

                    }else {
                    // Playlist mode works on a copy of musiccontroll.curlist, and that copy is
                    // what musicPlayfavourite receives.
                    ArrayList<String> fav_list = new ArrayList<String>();
                    fav_list.addAll(musiccontroll.curlist);
                    String next,current;
                    // Plays the curlist entry at musiccontroll.index and stores index + 1, so the
                    // stored index is read as the position of the coming entry. Example: curlist
                    // [A, B, C] with index 1 plays B and stores 2; index 3 fails this test.
                    if (musiccontroll.index < musiccontroll.curlist.size()){
                        current = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
                        System.out.println("Next Song is not 0"+current);
                        int size = PrimaryFragment.songs.size();
                        // Looks the title up in PrimaryFragment.songs to get the path at the same
                        // position; a title that appears twice plays its first match.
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
                        // Past the end it wraps to the first entry and stores 1, the position
                        // after it. A title missing from PrimaryFragment.songs matches nothing, so
                        // nothing plays.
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
        // The "index" extra is the playlist name; it serves as the heading and as the
        // SharedPreferences file name, so the screen needs it to be present.
        Bundle bundle = getIntent().getExtras();
        index = bundle.getString("index");
        list_title.setText(index);

        //SharedPreferencesData set or read
        sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
        sharedpreferences.edit();


        // Entries live under keys "1" to "listSize". Deleting removes keys without lowering
        // listSize, so gaps read as "" and are skipped; with listSize 3 and key "2" removed,
        // old_list gets the values of "1" and "3".
        int list_size = sharedpreferences.getInt("listSize", 0);
        System.out.println("List Size"+list_size);
        // Both branches rebuild old_list from the file, since the static list may still hold
        // another playlist's titles.
        if (old_list.isEmpty()){
            for (int i=1;i<=list_size;i++){
                s_name = sharedpreferences.getString(String.valueOf(i),"");
                if (!s_name.equals("")) {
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

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA
        };
        // Only rows flagged as music are scanned; each whose title is in old_list goes to
        // new_list, so a title that occurs twice in the library is added twice.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1";
        Cursor cursor = getContentResolver().query(uri, projection, selection, null, null);
        while (cursor.moveToNext())
        {
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

            if (old_list.contains(title)) {
                addSong(artist, album, title, data);
            } else {
                doNothing();
            }
        }
        cursor.close();

        // Multiple-choice rows over old_list, restyled to 15sp white text with small padding.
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

        // Select-all applies the box's new checked state to every row.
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

        // After any row tap, the select-all box is ticked only when every row is checked.
        AdapterView.OnItemClickListener itemslst=new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                CheckBox selall=(CheckBox)DeleteList.this.findViewById(R.id.chkAll);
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
                // Positions here index old_list directly, because the adapter wraps that same
                // list.
                SparseBooleanArray checked = getListView().getCheckedItemPositions();
                int itemCount = getListView().getCount();
                playlist_songs.clear();
                playlist_path.clear();
                System.out.println("List view count"+itemCount);

                SharedPreferences.Editor prefsPrivateEditor = sharedpreferences.edit();

                for (int i=0;i<itemCount;i++) {
                    if (checked.get(i)) {
                        song_name = String.valueOf(old_list.get(i));
                        System.out.println("song name"+song_name);

                        // Collects every key whose stored title equals the checked one, so
                        // repeated copies are all removed. Example: keys 1=A, 2=B, 3=A with A
                        // checked collects "1" and "3".
                        int size = sharedpreferences.getInt("listSize",0);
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

                // All collected keys go through one editor; listSize stays unchanged and later
                // loads skip the blanks.
                for (int i=0; i<playlist_songs.size();i++){
                    prefsPrivateEditor.remove(playlist_songs.get(i));
                }
                System.out.println("Li size Now final "+list_size);
                // commit writes synchronously, so the read-back loop below already sees removed
                // keys as "".
                prefsPrivateEditor.commit();

                for (int j=1; j<=list_size; j++){
                    System.out.println("Shared Preferance Playlist"+sharedpreferences.getString(String.valueOf(j),""));
                }
                System.out.println("Shared Preferance Playlist size"+sharedpreferences.getInt("listSize", 0));

                // The favourites list reopens in its own activity; any other name goes back to
                // Playlistview with the same name.
                if (index.equals("FavouriteList")){
                    Intent myIntent = new Intent(DeleteList.this, Favourite.class);
                    myIntent.putExtra("index", "FavouriteList");
                    DeleteList.this.startActivity(myIntent);
                    DeleteList.this.finish();
                }else {
                    Intent myIntent = new Intent(DeleteList.this, Playlistview.class);
                    myIntent.putExtra("index", index);
                    DeleteList.this.startActivity(myIntent);
                    DeleteList.this.finish();
                }

            }
        });
    }


    /**
     * Counts checked rows by probing positions 0 to count - 1 in the sparse array; positions never
     * touched read as false.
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
        // Only the title is kept from the scanned row.
        new_list.add(title);

    }

    private void doNothing() {

    }
}
