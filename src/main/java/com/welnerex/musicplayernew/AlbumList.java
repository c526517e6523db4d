/*
 * Shows the songs of one album picked from Album's list and runs playback from that screen.
 * onCreate reads the album's position from the intent extra and looks up its name in
 * Album.playlist_disp. It then scans the device's music in MediaStore and keeps the title and file
 * path of each track whose album equals that name, in the parallel lists songs and dataSongs that
 * back the list view. A tap on a row, on shuffle or on the next button picks a title and path,
 * writes the title and a pause icon to this screen's footer and to those of PrimaryFragment and
 * SocialFragment, then hands the song to musiccontroll. Play state is read from and toggled on the
 * player held in Splash.mPlayer, and the home button leaves through an interstitial ad when one is
 * ready.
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

/**
 * A list screen whose rows are the titles in songs; the footer and control views live in static
 * fields, which refer to the views of the most recently created instance.
 */
public class AlbumList extends ListActivity {

    ImageView button;
    public static ImageView play_btn, for_btn;

    SharedPreferences sharedpreferences;
    /**
     * Titles of the album's tracks in cursor order; this same list object is what the adapter
     * displays.
     */
    public ArrayList<String> songs = new ArrayList<String>();
    /**
     * File paths from the MediaStore DATA column, kept at the same positions as their titles in
     * songs.
     */
    public ArrayList<String> dataSongs = new ArrayList<String>();
    public static TextView foot_song_name, header_name;
    /**
     * Number of tracks added by addSong; it is only printed.
     */
    private int counter = 0;
    /**
     * Position of this album in Album.playlist_disp, parsed from the string extra "index".
     */
    int index;
    public static TextView shuffle;
    String album_name;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest interadRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(interadRequest);

        sharedpreferences = getSharedPreferences("Theam_change",
                Context.MODE_PRIVATE);

        play_btn = (ImageView)findViewById(R.id.play);
        foot_song_name = (TextView)findViewById(R.id.songTitle);


        button = (ImageView) findViewById(R.id.home_album);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an interstitial ready, the move to MainActivity waits until the ad is
                // closed; otherwise it happens at once and this screen finishes.
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent i = new Intent(AlbumList.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }

                // The listener is set on every tap, replacing any earlier one, and it is what
                // opens MainActivity after the ad closes.
                mInterstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        Intent i = new Intent(AlbumList.this, MainActivity.class);
                        startActivity(i);
                        finish();

                    }
                });
            }
        });

        // Both branches show the current song name, and only the icon follows the player state,
        // showing pause while music runs. A NullPointerException, such as from a null
        // Splash.mPlayer, is printed and the footer keeps its layout defaults.
        try {
            if (Splash.mPlayer.isPlaying()) {
                play_btn.setImageResource(R.drawable.pause);
                foot_song_name.setText(musiccontroll.song_name);
            } else {
                play_btn.setImageResource(R.drawable.play);
                foot_song_name.setText(musiccontroll.song_name);

            }
        } catch (IllegalArgumentException e) {
            System.out.println(" Illegal Argument Exception : "
                    + e.getMessage());
        } catch (IllegalStateException e) {
            System.out
                    .println(" Illegal State Exception : " + e.getMessage());
        } catch (NullPointerException e) {
            System.out.println(" Null Pointer Exception : " + e.getMessage());
        }

        play_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap will take: pause while playing, play
                // while paused. Exceptions from the player or the shared song name are printed and
                // swallowed.
                try {
                    if (musiccontroll.song_name.equals(null)) {

                    } else {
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

        for_btn = (ImageView)findViewById(R.id.for_btn);
        for_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // whichplay chooses between stepping through PrimaryFragment's full list and
                // stepping through musiccontroll.curlist.
                if (musiccontroll.whichplay)
                {
                    // On this path the next song is simply the following entry in
                    // PrimaryFragment's list, wrapping to the first after the last song.
                    int j = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
                    // Path and title are read at the same j of the parallel lists; with 10 songs
                    // and index 9 the check 10 < 10 fails, so j is 0.
                    String dT = String.valueOf(PrimaryFragment.dataSongs.get(j));
                    String so = String.valueOf(PrimaryFragment.songs.get(j));
                    // The new title and a pause icon go to all three footers before playback
                    // starts, so each screen shows the same song.
                    foot_song_name.setText(so);
                    play_btn.setImageResource(R.drawable.pause);
                    PrimaryFragment.foot_song_name.setText(so);
                    PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                    SocialFragment.foot_song_name.setText(so);
                    SocialFragment.play_btn.setImageResource(R.drawable.pause);
                    // musicPlay receives the PrimaryFragment position itself, not one past it as
                    // the curlist path passes.
                    musiccontroll.musicPlay(dT,so,j);
                }

                else
                {
                    // sName is a separate copy of curlist, and it is what musicPlayfavourite
                    // receives as the queue.
                    ArrayList<String> sName = new ArrayList<String>();
                    sName.addAll(musiccontroll.curlist);

                    // curlist.get(index) is taken as the next song, with index one past the
                    // current one, as the row and shuffle handlers pass position + 1. Example:
                    // with 4 songs, index 2 plays curlist[2] and passes 3; index 4 fails this
                    // check and the else branch plays curlist[0] and passes 1.
                    if (musiccontroll.index < musiccontroll.curlist.size())
                    {
                        String NextSong = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
                        System.out.println("Next Song is not 0" +NextSong);
                        int listCount = PrimaryFragment.songs.size();
                        // The next song is found by title in PrimaryFragment.songs so its path can
                        // be read from the parallel dataSongs list at the same j. The first title
                        // match plays.
                        for (int j = 0; j < listCount; j++)
                        {
                            String so = String.valueOf(PrimaryFragment.songs.get(j));

                            // If no title in PrimaryFragment matches, the loop ends without
                            // playing anything or changing the footers.
                            if(NextSong.equals(so))
                            {
                                String dT = String.valueOf(PrimaryFragment.dataSongs.get(j));
                                System.out.println("J is" +j);
                                foot_song_name.setText(so);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(so);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(so);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                // Passing index + 1 keeps the index one past the song just
                                // started.
                                musiccontroll.musicPlayfavourite(dT,so, musiccontroll.index+1,sName);
                                break;
                            }
                        }
                    }

                    else
                    {
                        // Past the end of curlist the queue wraps to its first song, which is
                        // passed with index 1.
                        String NextSong = String.valueOf(musiccontroll.curlist.get(0));
                        System.out.println("Next Song is 0    " +NextSong);
                        int listCount = PrimaryFragment.songs.size();
                        for (int j = 0; j < listCount; j++)
                        {
                            String so = String.valueOf(PrimaryFragment.songs.get(j));

                            if(NextSong.equals(so))
                            {
                                String dT = String.valueOf(PrimaryFragment.dataSongs.get(j));
                                System.out.println("J is" +j);
                                foot_song_name.setText(so);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(so);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(so);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                musiccontroll.musicPlayfavourite(dT,so,1,sName);
                                break;
                            }
                        }
                    }

                }
            }
        });

        shuffle = (TextView)findViewById(R.id.shuffle);
        shuffle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Math.random() in [0, 1) is scaled by the track count, and the - 1 + 1 cancels
                // out. Example: 5 tracks and 0.73 give d = 3.65 and j = 3. With no tracks j is 0
                // and dataSongs.get(0) throws.
                int listCount = dataSongs.size();
                int j;
                double d = Math.random() * listCount - 1 + 1;
                j = (int) Math.floor(d);
                System.out.println("Value of i is " + j);
                String dT = String.valueOf(dataSongs.get(j));
                String so = String.valueOf(songs.get(j));
                foot_song_name.setText(so);
                play_btn.setImageResource(R.drawable.pause);
                PrimaryFragment.foot_song_name.setText(so);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                SocialFragment.foot_song_name.setText(so);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);

                // The whole album list goes in as the queue, with j + 1 as the one-past index.
                musiccontroll.musicPlayfavourite(dT, so, j + 1, songs);

            }
        });

        ListView lv = getListView();
        // The adapter keeps the songs list itself, so titles appended later by addSong appear as
        // rows without rebuilding the adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.test_list_item, songs) {

            // Each row reuses the platform item layout but gets 15sp text, 15px padding on every
            // side and the app's white color.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setPadding(15, 15, 15, 15);
                textView.setTextColor(AlbumList.this.getResources().getColor(R.color.white));

                return view;
            }
        };

        adapter.clear();
        setListAdapter(adapter);
        Bundle bu = getIntent().getExtras();
        // The extra arrives as a string; a value that is not a whole number makes Integer.valueOf
        // throw NumberFormatException.
        index = Integer.valueOf(bu.getString("index"));
        // The album name is the entry at that position of Album.playlist_disp, and tracks are
        // matched to it by name.
        album_name = String.valueOf(Album.playlist_disp.get(index));

        header_name = (TextView)findViewById(R.id.list_title);
        header_name.setText(album_name);


        album_name = String.valueOf(Album.playlist_disp.get(index));
        System.out.println(album_name);
        Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,

        };

        // The query returns music rows from every album; the loop below keeps only exact,
        // case-sensitive name matches, so two albums with the same name show together.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1";
        // Make the query.
        Cursor cur = getContentResolver().query(songUri,
                projection,
                selection,
                null,
                null);
        // A null result from query() would throw here.
        while (cur.moveToNext()) {
            String artist = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String album = cur.getString(cur
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            String title = cur.getString(cur
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String data = cur.getString(cur
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

            if (album.equals(album_name))
            {
                addSong(title, data);
            }
        }
        cur.close();

        // The count equals the number of matched tracks because the adapter wraps songs.
        System.out.println("*****   *****   *****   Total Count = "+lv.getAdapter().getCount());

        // The text filter lets typed keys narrow the rows by title, which is why the click handler
        // maps rows back through songs.
        getListView().setTextFilterEnabled(true);

        ListView la = getListView();

        la.setTextFilterEnabled(true);

        la.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // songs and dataSongs are filled in the same order by addSong, so one
                // position picks a title and its file path together. A typed filter shortens the
                // rows shown, so the tapped row's title gives that position.
                position = songs.indexOf(arg0.getItemAtPosition(position));
                // When titles repeat, indexOf returns the first, so the first such track plays.
                String dT = String.valueOf(dataSongs.get(position));
                String so = String.valueOf(songs.get(position));
                foot_song_name.setText(so);
                play_btn.setImageResource(R.drawable.pause);
                PrimaryFragment.foot_song_name.setText(so);
                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                SocialFragment.foot_song_name.setText(so);
                SocialFragment.play_btn.setImageResource(R.drawable.pause);

                // position + 1 follows the same one-past convention as shuffle and the next
                // button.
                musiccontroll.musicPlayfavourite(dT, so, position + 1, songs);

            }
        });
    }

    /**
     * Appends to both parallel lists together, which keeps songs and dataSongs the same length and
     * aligned by position.
     */
    private void addSong(String title, String data) {
        counter = counter + 1;
        System.out.println(counter);
        songs.add(title);
        dataSongs.add(data);
    }

    @Override

    public void onBackPressed() {
        Intent i = new Intent(this, Album.class);
        startActivity(i);
        finish();


    }
}
