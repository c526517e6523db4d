/*
 * Shows every artist in the device's media store as a list and opens Artistlist for a tapped
 * artist, passing the row position as the string extra "index". The names go into the static
 * playlist_disp, which Artistlist reads back by that position, so the list and its order must
 * still hold when the row is tapped. The footer's play and next buttons drive the shared
 * Splash.mPlayer and musiccontroll state, and copy the new title and pause icon onto the
 * PrimaryFragment and SocialFragment footers. Home and row taps go through an interstitial ad when
 * one has loaded, while back goes straight to MainActivity.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListActivity whose rows are artist names; the activity is its own row click listener, registered
 * at the end of onCreate.
 */
public class Artist extends ListActivity implements AdapterView.OnItemClickListener {
 ImageView button;
 InterstitialAd mInterstitialAd;
 ArrayAdapter<String> adapter;
 public static ArrayList<String> playlist_names = new ArrayList<String>();
 /**
  * Holds the artist names in adapter order, because the adapter is built directly over this list;
  * Artistlist looks a name up here by the tapped row position.
  */
 public static ArrayList<String> playlist_disp = new ArrayList<String>();
 public static long id;
 /**
  * Static, so each onCreate reassigns them and they refer to the views of the most recently
  * created Artist screen.
  */
 public static ImageView play_btn,for_btn;
 public static TextView foot_song_name,delete,add;
 String l_name;
 SharedPreferences sharedpreferences,sharedpreferencesTheam;
 final Context context=this;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_album);
  AdView mAdView = (AdView) findViewById(R.id.adView);
  AdRequest adRequest = new AdRequest.Builder()
   .build();
  mAdView.loadAd(adRequest);
  // One interstitial is requested per onCreate; the home button and row taps check isLoaded before
  // deciding whether to show it.
  mInterstitialAd = new InterstitialAd(this);
  mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
  mInterstitialAd.loadAd(new AdRequest.Builder().build());
  sharedpreferencesTheam =  getSharedPreferences("Theam_change", Splash.MODE_PRIVATE);

  TextView textview=(TextView)findViewById(R.id.list_title);
  textview.setText("Artist");
  button=(ImageView)findViewById(R.id.home_album);
  button.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // If the ad has loaded it is shown and navigation waits for its close event; otherwise
    // MainActivity starts at once. The close listener is attached on every click, after show.
    if (mInterstitialAd.isLoaded()) {
     mInterstitialAd.show();
    }
else{
     Intent i=new Intent(Artist.this,MainActivity.class);
     startActivity(i);
     finish();
    }
    mInterstitialAd.setAdListener(new AdListener() {
     public void onAdClosed() {
      Intent i=new Intent(Artist.this,MainActivity.class);
      startActivity(i);
      finish();
     }
    });
   }
  });
  //for play pause button
  play_btn=(ImageView)findViewById(R.id.play);
  foot_song_name=(TextView)findViewById(R.id.songTitle);
  // The footer reflects the player state at creation and shows the current song name either way;
  // if Splash.mPlayer is null, the NullPointerException is logged and the footer keeps its layout
  // defaults.
  try{
   if(Splash.mPlayer.isPlaying())
   {
    play_btn.setImageResource(R.drawable.pause);
    foot_song_name.setText(musiccontroll.song_name);

   }
   else {
    play_btn.setImageResource(R.drawable.play);
    foot_song_name.setText(musiccontroll.song_name);
   }

  }
  catch (IllegalArgumentException e) {
   System.out.println(" Illegal Argument Exception : " + e.getMessage());
  } catch (IllegalStateException e) {
   System.out.println(" Illegal State Exception : " + e.getMessage());
  } catch (NullPointerException e) {
   System.out.println(" Null Pointer Exception : " + e.getMessage());
  }
  play_btn.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    try{
     // When song_name is null this call throws NullPointerException, which the catch below logs,
     // so with no song chosen the player is not touched.
     if (!musiccontroll.song_name.equals(null))
     {
      // Toggles between pause and start, setting the icon to the action the next press will
      // perform.
      if(Splash.mPlayer.isPlaying())
      {
       play_btn.setImageResource(R.drawable.play);
       Splash.mPlayer.pause();
      }
      else {
       play_btn.setImageResource(R.drawable.pause);
       Splash.mPlayer.start();
      }
     }
    }
    catch (IllegalArgumentException e) {
     System.out.println(" Illegal Argument Exception : " + e.getMessage());
    } catch (IllegalStateException e) {
     System.out.println(" Illegal State Exception : " + e.getMessage());
    } catch (NullPointerException e) {
     System.out.println(" Null Pointer Exception : " + e.getMessage());
    }
   }
  });
  for_btn=(ImageView)findViewById(R.id.for_btn);
  for_btn.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // With whichplay set, the next song comes by index from PrimaryFragment's full lists through
    // musicPlay; otherwise it comes from musiccontroll.curlist through musicPlayfavourite.
    if(musiccontroll.whichplay)
    {
     // For example, with 10 songs and cur 9, cur + 1 is 10, which is not below 10, so i becomes 0.
     int cur = musiccontroll.index;
     // At the end of the full list it wraps to the first song.
     int i = (cur + 1 < PrimaryFragment.songs.size()) ? cur + 1 : 0;
     String oPath = String.valueOf(PrimaryFragment.dataSongs.get(i));
     String oName = String.valueOf(PrimaryFragment.songs.get(i));
     //To send song name and play pause button on main screen
     foot_song_name.setText(oName);
     play_btn.setImageResource(R.drawable.pause);
     PrimaryFragment.foot_song_name.setText(oName);
     PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
     SocialFragment.foot_song_name.setText(oName);
     SocialFragment.play_btn.setImageResource(R.drawable.pause);
     musiccontroll.musicPlay(oPath, oName, i);
    }
    else {
     // A copy of curlist, not curlist itself, is handed to musicPlayfavourite as the list to
     // continue in.
     ArrayList<String> newlist=new ArrayList<String>();
     newlist.addAll(musiccontroll.curlist);

        // curlist.get(index) is played as the next title and index + 1 is passed on; with 4 titles
        // and index 2, title 2 plays and 3 is passed, and with index 4 the else branch runs.
        if(musiccontroll.index < musiccontroll.curlist.size())
        {
         String next=String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
         System.out.println("Next Song is not 0"+next);
         // curlist holds titles only, so the path is found by matching titles in
         // PrimaryFragment.songs. The first title that matches plays.
         for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
          String song = String.valueOf(PrimaryFragment.songs.get(j));
          if (next.equals(song)) {
           String path = String.valueOf(PrimaryFragment.dataSongs.get(j));
           System.out.println("J is" + j);
           foot_song_name.setText(song);
           play_btn.setImageResource(R.drawable.pause);
           PrimaryFragment.foot_song_name.setText(song);
           PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
           SocialFragment.foot_song_name.setText(song);
           SocialFragment.play_btn.setImageResource(R.drawable.pause);
           // If no title in PrimaryFragment.songs matches, the loop ends without playing anything
           // and the footers stay unchanged.
           musiccontroll.musicPlayfavourite(path, song, musiccontroll.index+1, newlist);
           break;
          }
         }
        }
        else {
         // Wraps to the first title and passes 1 as the follow-on position; an empty curlist makes
         // get(0) throw IndexOutOfBoundsException, which nothing here catches.
         String next = String.valueOf(musiccontroll.curlist.get(0));
         System.out.println("Next Song is 0    " + next);
         for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
          String song = String.valueOf(PrimaryFragment.songs.get(j));
          if (next.equals(song)) {
           String path = String.valueOf(PrimaryFragment.dataSongs.get(j));
           System.out.println("J is" + j);
           foot_song_name.setText(song);
           play_btn.setImageResource(R.drawable.pause);
           PrimaryFragment.foot_song_name.setText(song);
           PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
           SocialFragment.foot_song_name.setText(song);
           SocialFragment.play_btn.setImageResource(R.drawable.pause);
           musiccontroll.musicPlayfavourite(path, song, 1, newlist);
           break;
          }
         }
        }
     }
   }
  });


  // Cleared before refilling so a re-created Artist screen does not append a second copy of every
  // name to the static list.
  if (!playlist_disp.isEmpty())
   playlist_disp.clear();
  //Colomn Display
  List<Map<String, String>> mSongList = new ArrayList<Map<String, String>>();
  Uri uri= MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
  String[] projection={MediaStore.Audio.Artists._ID,MediaStore.Audio.Artists.ARTIST,MediaStore.Audio.Artists.ARTIST_KEY,MediaStore.Audio.Artists.NUMBER_OF_TRACKS};
  // Queries the media store's artist table, which has one row per artist; only the ARTIST column
  // feeds the list.
  Cursor cursor=getContentResolver().query(uri,projection,null,null,null);
  while(cursor.moveToNext()) {
   String no_of_Tracks=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
   String artist=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST));
   playlist_disp.add(artist);

   // build map of values
   Map<String,String> map = new HashMap<String,String>();
   map.put("",artist);
   mSongList.add(map);
  }
  cursor.close();
  //end of colomn display


  adapter = new ArrayAdapter<String>(this, android.R.layout.test_list_item,playlist_disp)
  {
   @Override
   public View getView(int pos, View view, ViewGroup parent) {
    view = super.getView(pos, view, parent);
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    textView.setPadding(15, 15, 15, 15);
    textView.setTextColor(getResources().getColor(R.color.white));
    return view;
   }
  };
  this.setListAdapter(adapter);
  // Row taps go to onItemClick below, which uses the row position as the index into playlist_disp.
  getListView().setOnItemClickListener(this);

 }

 @Override
 public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
  // Same ad gate as the home button: with an ad loaded, Artistlist opens only when the ad closes.
  if (mInterstitialAd.isLoaded()) {
   mInterstitialAd.show();
  }
else{
   int i=position;
   System.out.println("i"+i);
   Intent intent=new Intent(Artist.this,Artistlist.class);
   // Sent as a string; Artistlist parses it back with Integer.valueOf.
   intent.putExtra("index",String.valueOf(i));
   startActivity(intent);
  }
  mInterstitialAd.setAdListener(new AdListener() {
   public void onAdClosed() {
    int i=position;
    System.out.println("i"+i);
    Intent intent=new Intent(Artist.this,Artistlist.class);
    intent.putExtra("index",String.valueOf(i));
    startActivity(intent);
   }
  });

 }
 /**
  * Back starts a new MainActivity and finishes this screen without showing an ad.
  */
 public void onBackPressed() {
  Intent i=new Intent(Artist.this,MainActivity.class);
  startActivity(i);
  this.finish();
 }
}
