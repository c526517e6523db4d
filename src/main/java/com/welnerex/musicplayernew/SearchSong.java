/*
 * Shows the library titles from PrimaryFragment.songs in a filterable list and drives the shared
 * player Splash.mPlayer through the static methods of musiccontroll. Typing in the search box
 * filters the list adapter. Tapping a row maps the shown title back to its library index and
 * starts it in library mode. The forward button reads musiccontroll.whichplay and
 * musiccontroll.index to pick the next song, either from the whole library or from
 * musiccontroll.curlist. Each play action also updates the static footer views of PrimaryFragment
 * and SocialFragment, so those views must already exist when these handlers run.
 */
package com.welnerex.musicplayernew;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import static com.welnerex.musicplayernew.Splash.mPlayer;

/**
 * Screen that lists every song in PrimaryFragment.songs, filters it as the user types, and drives
 * playback through musiccontroll.
 */
public class SearchSong extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Footer controls owned by this activity: for_btn skips forward, play_btn toggles play and
     * pause, and foot_song_name shows the current title. Unlike the fragments' footer views, these
     * are instance fields.
     */
    public ImageView for_btn,play_btn;
    public TextView foot_song_name;
    EditText inputSearch;
    private ListView lv;
    ArrayAdapter<String> adapter;
    ArrayList<HashMap<String, String>> productList;
    SharedPreferences sharedpreferencesTheam;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_song);
        sharedpreferencesTheam = getSharedPreferences("Theam_change",MODE_PRIVATE);

        // This screen's own footer views.
        play_btn = (ImageView)findViewById(R.id.play);
        foot_song_name = (TextView)findViewById(R.id.songTitle);

        // Sets the footer from the shared player. If mPlayer is null or isPlaying throws in its
        // current state, the exception is printed and the footer keeps its layout defaults.
        try {
            if (mPlayer.isPlaying()) {
                play_btn.setImageResource(R.drawable.pause);
                foot_song_name.setText(musiccontroll.song_name);
            } else {
                play_btn.setImageResource(R.drawable.play);
                foot_song_name.setText(musiccontroll.song_name);
            }
        }catch (IllegalArgumentException e){
            System.out.println(" Illegal Argument Exception : "+e.getMessage());
        }
        catch (IllegalStateException e){
            System.out.println(" Illegal State Exception : "+e.getMessage());
        }
        catch (NullPointerException e){
            System.out.println(" Null Pointer Exception : "+e.getMessage());
        }

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!musiccontroll.song_name.equals(null)) {
                        // The icon always shows the action the next tap will take. pause() keeps
                        // the playback position, so start() resumes from the same spot.
                        if (mPlayer.isPlaying()) {
                            play_btn.setImageResource(R.drawable.play);
                            mPlayer.pause();
                        } else {
                            play_btn.setImageResource(R.drawable.pause);
                            mPlayer.start();
                        }
                    }
                }catch (IllegalArgumentException e){
                    System.out.println(" Illegal Argument Exception : "+e.getMessage());
                }
                catch (IllegalStateException e){
                    System.out.println(" Illegal State Exception : "+e.getMessage());
                }
                catch (NullPointerException e){
                    System.out.println(" Null Pointer Exception : "+e.getMessage());
                }
            }
        });


        for_btn = (ImageView)findViewById(R.id.for_btn);
        for_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // whichplay is true after musicPlay, which plays the whole library in order. It is
                // false after musicPlayfavourite, which plays a title list held in curlist.
                if(musiccontroll.whichplay)
                {

                    // In library mode, index is the library position of the song now playing. For
                    // example, with 10 songs and index 9, next becomes 0.
                    int i = musiccontroll.index;
                    // wrap around to the first song after the last one
                    int next = (i + 1 < PrimaryFragment.songs.size()) ? i + 1 : 0;
                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(next));
                    String song_names = String.valueOf(PrimaryFragment.songs.get(next));
                    foot_song_name.setText(song_names);
                    play_btn.setImageResource(R.drawable.pause);
                    // Mirrors the change onto the fragments' static footers so every screen shows
                    // the same song and icon.
                    PrimaryFragment.foot_song_name.setText(song_names);
                    PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                    SocialFragment.foot_song_name.setText(song_names);
                    SocialFragment.play_btn.setImageResource(R.drawable.pause);
                    // musicPlay stores next as the new index, so repeated taps keep moving forward
                    // through the library.
                    musiccontroll.musicPlay(putdata,song_names,next);
                }else {
                    // A copy is needed because musicPlayfavourite clears curlist before adding the
                    // list it is given. Passing curlist itself would leave it empty.
                    ArrayList<String> curlists = new ArrayList<>();
                    curlists.addAll(musiccontroll.curlist);

                    // In list mode, index already holds the position after the playing entry, so
                    // the entry at index is the one to play next. For example, a 3-title list
                    // playing entry 0 has index 1, and this plays entry 1 with 2 as the new next
                    // position. Once index reaches the list size, playback wraps to entry 0.
                    if (musiccontroll.index < musiccontroll.curlist.size()) {

                        int index = musiccontroll.index;

                        String song_names = String.valueOf(musiccontroll.curlist.get(index));
                        System.out.println("Next Song is not 0"+song_names);

                        // List entries are song titles, so the file path is found by title. If two
                        // library songs share a title, the first match plays.
                        for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                            String d = String.valueOf(PrimaryFragment.songs.get(j));
                            if (song_names.equals(d)) {
                                String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                System.out.println("J is" + j);
                                String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                foot_song_name.setText(song_names1);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(song_names1);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(song_names1);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                // index + 1 becomes the position after the entry just started. If
                                // no library title matches, the loop ends without playing and the
                                // footers stay unchanged.
                                musiccontroll.musicPlayfavourite(putdata, song_names1, musiccontroll.index+1, curlists);
                                break;
                            }
                        }
                    }else {

                        // Wrap case: entry 0 of the list is played again.
                        String song_names = String.valueOf(musiccontroll.curlist.get(0));
                        System.out.println("Next Song is 0    "+song_names);

                        for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                            String d = String.valueOf(PrimaryFragment.songs.get(j));
                            if (song_names.equals(d)) {
                                String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                System.out.println("J is" + j);
                                String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                foot_song_name.setText(song_names1);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(song_names1);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(song_names1);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                // 1 is the position after entry 0, so the next forward tap or
                                // completion continues with entry 1.
                                musiccontroll.musicPlayfavourite(putdata, song_names1, 1, curlists);
                                break;
                            }
                        }
                    }
                }
            }
        });


        //List view selection setting

        lv = (ListView) findViewById(R.id.list_view);
        inputSearch = (EditText) findViewById(R.id.search_text);
        // Each row draws one title into the product_name view of the list_item layout, with the
        // rows taken from the shared library title list.
        adapter = new ArrayAdapter<String>(SearchSong.this, R.layout.list_item, R.id.product_name, PrimaryFragment.songs);

        // Assign adapter to ListView
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        /**
         * Enabling Search Filter
         * */
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                System.out.println("Change  is "+s);
                System.out.println("int1 is "+start);
                System.out.println("int2 is "+before);
                System.out.println("int3 is "+count);
                // ArrayAdapter's filter runs on a worker thread and refreshes the list when it
                // finishes. An empty string brings back every title.
                SearchSong.this.adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Starts the tapped row in library mode. musicPlay resets musiccontroll.curlist to the full
     * library and sets index to the matched library position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        System.out.println("int is "+position);
        System.out.println("long is "+id);
        // The title is read back from the adapter instead of using the position, because after
        // filtering the position is not the library index. The match loop then recovers the real
        // index j, the first with that title.
        String title = String.valueOf(adapter.getItem(position));
        System.out.println("Path is "+title);

        for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
            String d = String.valueOf(PrimaryFragment.songs.get(j));

            if (title.equals(d)) {
                String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));
                String song_names = String.valueOf(PrimaryFragment.songs.get(j));
                foot_song_name.setText(song_names);
                play_btn.setImageResource(R.drawable.pause);
                PrimaryFragment.foot_song_name.setText(song_names);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                SocialFragment.foot_song_name.setText(song_names);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                // j is passed rather than position, so the forward button and auto-advance
                // continue from the song's place in the full library.
                musiccontroll.musicPlay(putdata, song_names, j);
                break;
            }
        }

    }

 }
