/*
 * Serves as the main screen: its menu entries open the library screens, and its footer plays,
 * pauses and skips. onCreateView queries the device media store for music and fills the static
 * parallel lists songs (titles) and dataSongs (file paths). addSong keeps them aligned, so
 * position i in both is the same track. Playlistview and the skip logic look titles up there to
 * find paths. Views are held in static fields so other screens can update this footer, and
 * playback goes through Splash.mPlayer and musiccontroll. The lists are filled only in
 * onCreateView, so screens that read them depend on this view having been created.
 */
package com.welnerex.musicplayernew;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class PrimaryFragment extends Fragment implements View.OnClickListener {

    /**
     * Public static so other screens, such as Playlistview, can set the footer title and icon;
     * each onCreateView rebinds them.
     */
    public static TextView allsong, playlist, favourite, artist, album, moreapp, foot_song_name;
    public static ImageView play_btn, for_btn;
    /**
     * Set only when reading Splash.mPlayer throws a NullPointerException, and then shared back
     * into Splash.mPlayer.
     */
    public static MediaPlayer mPlayer;
    /**
     * Titles in cursor order; dataSongs at the same position holds that track's file path.
     */
    public static ArrayList<String> songs = new ArrayList<String>();
    public static List dataSongs = new ArrayList();
    private InterstitialAd mInterstitialAd;
    private boolean isPasue = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.primary_layout, container, false);

        allsong = (TextView) view.findViewById(R.id.allsong);
        playlist = (TextView) view.findViewById(R.id.playlist);
        favourite = (TextView) view.findViewById(R.id.favourite);
        artist = (TextView) view.findViewById(R.id.artist);
        album = (TextView) view.findViewById(R.id.album);
        play_btn = (ImageView) view.findViewById(R.id.play);
        foot_song_name = (TextView) view.findViewById(R.id.songTitle);
        for_btn = (ImageView) view.findViewById(R.id.for_btn);

        // The fragment is the click listener for all five menu entries and both footer buttons;
        // onClick dispatches on the view id.
        allsong.setOnClickListener(this);
        playlist.setOnClickListener(this);
        favourite.setOnClickListener(this);
        artist.setOnClickListener(this);
        album.setOnClickListener(this);
        play_btn.setOnClickListener(this);
        for_btn.setOnClickListener(this);

        // Banner AD Start here
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Banner AD end here

        // Interstitial Add start here
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        // Interstitial add end here

        try
        {
            // Sets the footer from the current player state. If Splash.mPlayer is null, the
            // NullPointerException branch creates a fresh MediaPlayer and stores it in both
            // fields, so later play taps find a player object.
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
            System.out.println(" Null Pointer Exception  //////////////////////////////////// : " + n.getMessage());
            mPlayer = new MediaPlayer();
            Splash.mPlayer = mPlayer;
        }

        // Code for All Songs to fetch

        Uri allSong = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        // Artist and album are read for each row, but addSong keeps only the title and path.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};

        // Only rows the media store flags as music are returned.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1";

        // No sort order is given, so list order, and with it every index stored against these
        // lists, follows the provider's default.
        Cursor cursor = getActivity().getContentResolver().query(allSong, projection, selection, null, null);

        // Each row is appended to the static lists, which are emptied first, so a second
        // onCreateView does not add the rows again.
        songs.clear();
        dataSongs.clear();
        while (cursor.moveToNext()) {
            String artist = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

            String album = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

            String title = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

            String data = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

            addSong(artist, album, title, data);
        }
        cursor.close();
        return view;
    }


    /**
     * Appending to both lists in one call keeps them the same length and aligned by position.
     */
    private void addSong(String artist,String album,String title,String data) {

        songs.add(title);

        dataSongs.add(data);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {

            case R.id.play: {

                try {
                    System.out.println("Clickk Play Btn");
                    // Toggles the shared player, and the icon shows the action the next tap will
                    // take. Exceptions from a missing or unprepared player are caught and printed.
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
                break;
            }

            case R.id.for_btn: {
                System.out.println("Clickk Forword Btn");
                int index;
                // Library mode steps to the next entry of songs and dataSongs. Unlike
                // Playlistview, it updates only this fragment's footer.
                if (musiccontroll.whichplay) {
                index = musiccontroll.index;
                // With 10 songs, index 9 gives 0 and index 4 gives 5.
                index = (index + 1 < PrimaryFragment.songs.size()) ? index + 1 : 0;
                // Skipping from the last library entry wraps to the first.
                String next_song_path = String.valueOf(dataSongs.get(index));
                String next_song_name = String.valueOf(songs.get(index));
                foot_song_name.setText(next_song_name);
                play_btn.setImageResource(R.drawable.pause);
                musiccontroll.musicPlay(next_song_path,next_song_name,index);
                }
                    else {
                        // Playlist mode: curlist entry musiccontroll.index is the title to play.
                        // Its path comes from the first library entry with an equal title,
                        // scanning from entry 0.
                        index = 0;
                        String Song_name;
                        ArrayList<String> temp = new ArrayList<String>();
                        temp.addAll(musiccontroll.curlist);
                        // Past the end of curlist, for example index 3 with three titles, the else
                        // branch plays entry 0 and passes 1.
                        if(musiccontroll.index<musiccontroll.curlist.size()){

                            Song_name = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));

                            System.out.println("Next Song is not 0" + Song_name);

                            int len = PrimaryFragment.songs.size();
                            for (int i = index; i < len; i++) {
                                String a = String.valueOf(PrimaryFragment.songs.get(i));
                                if (Song_name.equals(a)) {

                                    String song_path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                    System.out.println("J is" + i);
                                    foot_song_name.setText(Song_name);
                                    play_btn.setImageResource(R.drawable.pause);
                                    // Passes index + 1 as the following position, with a copy of
                                    // curlist as the play list.
                                    musiccontroll.musicPlayfavourite(song_path, Song_name, musiccontroll.index + 1,temp);
                                    break;
                                }
                            }


                        }
                        else
                        {
                            Song_name = String.valueOf(musiccontroll.curlist.get(0));

                            System.out.println("Next Song is 0    " + Song_name);

                            int len = PrimaryFragment.songs.size();
                            for (int i = index; i < len; i++) {
                                String a = String.valueOf(PrimaryFragment.songs.get(i));
                                // If no library title matches, the loop ends without playing or
                                // touching the footer.
                                if (Song_name.equals(a)) {

                                    String song_path = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                    System.out.println("J is" + i);
                                    foot_song_name.setText(Song_name);
                                    play_btn.setImageResource(R.drawable.pause);
                                    musiccontroll.musicPlayfavourite(song_path, Song_name, 1, temp);
                                    break;
                                }
                            }

                        }
                    }
            }
            break;

            // The menu entries share one pattern: show the interstitial when it is loaded,
            // otherwise start the screen directly. The listener attached after each tap starts the
            // same screen once the ad is closed.
            case R.id.allsong: {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // The intent is built from the application context rather than the fragment's
                    // activity.
                    startActivity(new Intent(getActivity().getApplicationContext(), AllSongs.class));
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getActivity().getApplicationContext(), AllSongs.class);
                        startActivity(intent);
                    }
                });
            }
            break;

            // Playlist screen, using the same ad-then-open flow.
            case R.id.playlist: {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), Playlist.class));
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getActivity().getApplicationContext(), Playlist.class);
                        startActivity(intent);
                    }
                });

            }
            break;

            // Favourite screen, using the same ad-then-open flow.
            case R.id.favourite: {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), Favourite.class));
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getActivity().getApplicationContext(), Favourite.class);
                        startActivity(intent);
                    }
                });
            }
            break;


            // Artist screen, using the same ad-then-open flow.
            case R.id.artist: {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), Artist.class));
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getActivity().getApplicationContext(), Artist.class);
                        startActivity(intent);
                    }
                });
            }
            break;


            // Album screen, using the same ad-then-open flow.
            case R.id.album: {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), Album.class));
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getActivity().getApplicationContext(), Album.class);
                        startActivity(intent);
                    }
                });
            }
            break;
        }
    }
}
