/*
 * Offers the same song list and footer controls as SearchSong, inside a support Fragment that
 * inflates the same activity_search_song layout and also loads a banner ad and an interstitial ad.
 * Its footer views are static fields, so other screens can set the title and icon on whichever
 * instance was inflated last. Filtering runs only when the search button is pressed. If an
 * interstitial is loaded, it is shown first and filtering waits until the ad is closed. The play
 * and forward buttons share one onClick that switches on the view id, and row taps start library
 * playback through musiccontroll as in SearchSong.
 */
package com.welnerex.musicplayernew;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import static com.welnerex.musicplayernew.Splash.mPlayer;

public class SocialFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Static so that SearchSong and this fragment's handlers can update the footer. Each
     * onCreateView call replaces them with the views of the newest layout.
     */
    public static ImageView play_btn,for_btn;
    public static TextView txtresult;
    EditText inputSearch;
    private ListView lv;
    public static TextView foot_song_name;
    ArrayAdapter<String> adapter;
    ArrayList<HashMap<String, String>> productList;
    SharedPreferences sharedpreferencesTheam;
    /**
     * Created and asked to load once per onCreateView. Each search tap checks whether it is ready.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The framework recreates fragments through a public no-argument constructor, so state must
     * not be passed in here.
     */
    public SocialFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_search_song, container, false);

        play_btn = (ImageView) v.findViewById(R.id.play);
        foot_song_name = (TextView) v.findViewById(R.id.songTitle);
        for_btn = (ImageView) v.findViewById(R.id.for_btn);
        txtresult = (TextView) v.findViewById(R.id.txtresult);

        lv = (ListView) v.findViewById(R.id.list_view);
        inputSearch = (EditText) v.findViewById(R.id.search_text);
        // Rows come from the shared library title list, as in SearchSong, so a row's title can be
        // matched back to its library index.
        adapter = new ArrayAdapter<String>(getActivity(),R.layout.list_item,R.id.product_name,PrimaryFragment.songs);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // Loading is asynchronous, and the view is returned without waiting for the banner.
        AdView adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Loading also runs in the background. Search taps made before it finishes skip the ad and
        // filter at once.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        // Both footer buttons go to this fragment's onClick, which tells them apart by view id.
        play_btn.setOnClickListener(this);
        for_btn.setOnClickListener(this);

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

        // The search field is looked up again as a final local so the click listener below can
        // read its text.
        final EditText search_txt = (EditText)v.findViewById(R.id.search_text);
        Button search_btn = (Button)v.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the ad is showing, filtering is deferred. The close listener set below
                // runs it once the ad is dismissed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    String search = search_txt.getText().toString();
                    adapter.getFilter().filter(search);
                    lv.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every tap. Because onAdClosed fires only when the
                // user dismisses the ad, setting it after show() still takes effect.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        String search = search_txt.getText().toString();
                        adapter.getFilter().filter(search);
                        lv.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        return v;
    }

    /**
     * Only two ids are handled here; any other view that routes its click to this listener is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.for_btn: {
                System.out.println("Clickk Forword Btn");
                // Uses the same next-song rules as SearchSong's forward button, but only this
                // fragment's own footer is updated. For example, with 10 songs and index 9, next
                // becomes 0.
                if (musiccontroll.whichplay) {
                    int i = musiccontroll.index;
                    // wrap around to the first song after the last one
                    int next = (i + 1 < PrimaryFragment.songs.size()) ? i + 1 : 0;
                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(next));
                    String song_names = String.valueOf(PrimaryFragment.songs.get(next));
                    foot_song_name.setText(song_names);
                    play_btn.setImageResource(R.drawable.pause);
                    musiccontroll.musicPlay(putdata, song_names, next);
                } else {

                    // A copy is needed because musicPlayfavourite clears curlist before adding the
                    // list it is given. Passing curlist itself would leave it empty.
                    ArrayList<String> curlists = new ArrayList<>();
                    curlists.addAll(musiccontroll.curlist);

                    // index already holds the position after the playing entry, so the entry at
                    // index plays next. Once index reaches the list size, playback wraps to entry
                    // 0 with 1 as the following position.
                    if (musiccontroll.index < musiccontroll.curlist.size()) {

                        int index = musiccontroll.index;


                        String song_names = String.valueOf(musiccontroll.curlist.get(index));
                        System.out.println("Next Song is not 0"+song_names);

                        for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                            String d = String.valueOf(PrimaryFragment.songs.get(j));
                            if (song_names.equals(d)) {
                                String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));


                                System.out.println("J is" + j);
                                String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                foot_song_name.setText(song_names1);
                                play_btn.setImageResource(R.drawable.pause);
                                // If no library title matches, nothing plays and the footer stays
                                // unchanged.
                                musiccontroll.musicPlayfavourite(putdata, song_names1, musiccontroll.index + 1, curlists);
                                break;
                            }
                        }
                    }else {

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
                                musiccontroll.musicPlayfavourite(putdata, song_names1, 1, curlists);
                                break;
                            }
                        }
                    }
                }

                break;
            }
            case R.id.play: {
                try {
                    System.out.println("Clickk Play Btn");
                    // The icon shows the action of the next tap. pause() keeps the playback
                    // position, so start() resumes from it.
                    if (!musiccontroll.song_name.equals(null)) {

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
                break;
            }
        }
    }




    /**
     * Works like SearchSong.onItemClick. The title is read from the possibly filtered adapter,
     * matched to its first library index, and that index is passed to musicPlay. Here only this
     * fragment's footer and PrimaryFragment's footer are updated.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        System.out.println("int is "+position);
        System.out.println("long is "+id);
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
                foot_song_name.setText(song_names);
                play_btn.setImageResource(R.drawable.pause);
                musiccontroll.musicPlay(putdata, song_names, j);
                break;
            }
        }

    }

}
