/*
 * Lists the tracks of one artist, chosen by the "index" extra that Artist puts in its Intent, and
 * plays them through musiccontroll and Splash.mPlayer. onCreate reads the artist name from
 * Artist.playlist_disp at that index, so Artist's static list must still hold the names in the
 * same order. It scans every music file in the media store and keeps those whose artist equals
 * that name, filling songs and dataSongs through addSong. Row taps and shuffle hand
 * musicPlayfavourite a path, a title, a one-based follow-on position and songs as the list to
 * continue in. Next continues whichever list musiccontroll is playing, and the new title is copied
 * onto the shared footers.
 */
package com.welnerex.musicplayernew;

import android.app.ListActivity;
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

public class Artistlist extends ListActivity {
	/**
	 * songs and dataSongs are parallel lists: position i holds the title and file path of the same
	 * track. Both are appended together only in addSong.
	 */
	public ArrayList<String> songs = new ArrayList<String>();
	public ArrayList<String> dataSongs = new ArrayList<String>();
	/**
	 * Static, so each onCreate reassigns them to the views of the most recently created Artistlist
	 * screen.
	 */
	public static ImageView play_btn,for_btn;
	public static TextView foot_song_name,header_name;
	String artist_name;
	TextView shuffle;
	private int counter = 0;
	ImageView button;
	InterstitialAd mInterstitialAd;
	/**
	 * Position of the tapped row in Artist.playlist_disp, parsed from the "index" extra.
	 */
	int index;
	SharedPreferences sharedpreferencesTheam;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_list);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		sharedpreferencesTheam =  getSharedPreferences("Theam_change", Splash.MODE_PRIVATE);



		//for play pause button
		play_btn=(ImageView)findViewById(R.id.play);
		foot_song_name=(TextView)findViewById(R.id.songTitle);
		button=(ImageView)findViewById(R.id.home_album);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If the ad has loaded, MainActivity starts only when it closes; otherwise it
				// starts at once. The close listener is attached on each click.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				else{
					Intent i=new Intent(Artistlist.this,MainActivity.class);
					startActivity(i);
					finish();
				}
				mInterstitialAd.setAdListener(new AdListener() {
					public void onAdClosed() {
						Intent i=new Intent(Artistlist.this,MainActivity.class);
						startActivity(i);
						finish();
					}
				});
			}
		});
		// Sets the footer icon from the player state at creation; a null Splash.mPlayer raises
		// NullPointerException, which is logged, and the footer keeps its layout defaults.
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
					// A null song_name makes this call throw NullPointerException, which is caught
					// and logged, so the player is left alone until a song has been chosen.
					if (!musiccontroll.song_name.equals(null))
					{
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
				if(musiccontroll.whichplay)
				{
					// Steps forward in the full PrimaryFragment list, wrapping after the last song.
					// This branch does not update the SocialFragment footer.
					int cur = musiccontroll.index;
					// For example, with 10 songs and cur 9, cur + 1 equals the size, so i wraps to
					// 0.
					int i = (cur + 1 < PrimaryFragment.songs.size()) ? cur + 1 : 0;
					String oPath = String.valueOf(PrimaryFragment.dataSongs.get(i));
					String oName = String.valueOf(PrimaryFragment.songs.get(i));
					//To send song name and play pause button on main screen
					foot_song_name.setText(oName);
					play_btn.setImageResource(R.drawable.pause);
					PrimaryFragment.foot_song_name.setText(oName);
					PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
					musiccontroll.musicPlay(oPath, oName, i);
				}
				else {
					// The follow-on list is a copy of curlist, so musicPlayfavourite does not
					// receive curlist itself.
					ArrayList<String> newlist=new ArrayList<String>();
					newlist.addAll(musiccontroll.curlist);
					  // With 4 titles and index 2, title 2 plays and 3 is passed on; with index 4
					  // the else branch plays title 0 and passes 1.
					  if(musiccontroll.index < musiccontroll.curlist.size())
					  {
						  String next=String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
						  // The path is resolved by matching the title against the global song
						  // list. The first matching title plays.
						  for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
						   String song = String.valueOf(PrimaryFragment.songs.get(j));
						   if (next.equals(song)) {
						    	String path = String.valueOf(PrimaryFragment.dataSongs.get(j));
									foot_song_name.setText(song);
									play_btn.setImageResource(R.drawable.pause);
									PrimaryFragment.foot_song_name.setText(song);
									PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
									SocialFragment.foot_song_name.setText(song);
									SocialFragment.play_btn.setImageResource(R.drawable.pause);
									// If no title in PrimaryFragment.songs matches, nothing plays
									// and no footer changes.
									musiccontroll.musicPlayfavourite(path, song, musiccontroll.index + 1, newlist);
									break;
						   }
						  }
					  }
					else {
						  // An empty curlist makes get(0) throw IndexOutOfBoundsException, which
						  // nothing here catches.
						  String next = String.valueOf(musiccontroll.curlist.get(0));
						for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
						   String song = String.valueOf(PrimaryFragment.songs.get(j));
						   if (next.equals(song)) {
						    String path = String.valueOf(PrimaryFragment.dataSongs.get(j));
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
		shuffle=(TextView)findViewById(R.id.shuffle);
		shuffle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Subtracting and adding lowerLimit cancel, so i = floor(random * size), ranging
				// from 0 to size - 1. With 5 songs and a random value of 0.73, 3.65 floors to 3.
				// With no songs, i is 0 and dataSongs.get(0) throws.
				double lowerLimit = 1;
				double upperLimit = songs.size();
				int i = (int) Math.floor(Math.random() * upperLimit - lowerLimit + lowerLimit);
				System.out.println("Value of i is " + i);
				String opath = String.valueOf(dataSongs.get(i));
				String oname = String.valueOf(songs.get(i));
				//To send song name  and play pause button on main screen
				foot_song_name.setText(oname);
				play_btn.setImageResource(R.drawable.pause);
				PrimaryFragment.foot_song_name.setText(oname);
				PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
				SocialFragment.foot_song_name.setText(oname);
				SocialFragment.play_btn.setImageResource(R.drawable.pause);
				// Plays within this artist's list, so next presses step through the artist's songs.
				musiccontroll.musicPlayfavourite(opath, oname, i + 1, songs);
			}
		});
		  // The screen must be started with the "index" extra; getExtras returns null when the
		  // Intent has no extras, and a non-numeric value makes Integer.valueOf throw
		  // NumberFormatException.
		  Bundle extras = getIntent().getExtras();
		  index= Integer.valueOf(extras.getString("index"));
		  // The name is looked up by row position, so playlist_disp must not have changed between
		  // the tap in Artist and this line.
		  artist_name=String.valueOf(Artist.playlist_disp.get(index));
		  header_name=(TextView)findViewById(R.id.list_title);
		  header_name.setText(artist_name);
		  artist_name=String.valueOf(Artist.playlist_disp.get(index));
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = {"_id", "artist","album",MediaStore.Audio.Media.TITLE,MediaStore.Audio.Media.DATA};
		// Keeps only media rows flagged as music, so other audio stored on the device is left out.
		String selection = "is_music=1";
		String[] selectionArgs = null;
		Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
		while (cursor.moveToNext()) {
			String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
			String album=cursor.getString(cursor.getColumnIndexOrThrow("album"));
			String name=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String data=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			System.out.println("Artist name is in java"+artist);
			// The comparison is exact and case-sensitive against the name from the artists table;
			// matching tracks keep the media store's row order.
			if (artist.equals(artist_name))
			{
				addSong(name, data);
			}

		}
		cursor.close();



		ListView listview = getListView();


	// The adapter wraps songs, so an unfiltered row position is also an index into dataSongs.
	setListAdapter(new ArrayAdapter<String>(this, android.R.layout.test_list_item, songs) {

			@Override
			public View getView(int pos, View view, ViewGroup parent) {
				view = super.getView(pos, view, parent);
				TextView textView = (TextView) view.findViewById(android.R.id.text1);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setPadding(15, 15, 15, 15);
				textView.setTextColor(getResources().getColor(R.color.white));
				return view;
			}

		});


		System.out.println("*****   *****   *****   Total Count = "
				+ listview.getAdapter().getCount());


		getListView().setTextFilterEnabled(true);



		ListView lv = getListView();
		// With the text filter on, typing narrows the visible rows, and row positions then stop
		// matching indices in songs.
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// A typed filter shortens the rows shown, so the tapped row's title gives its
				// position in the parallel lists.
				position = songs.indexOf(adapterView.getItemAtPosition(position));
				// When two tracks share a title, indexOf returns the first, so that track's path
				// is used whichever row was tapped.
				String oPath = String.valueOf(Artistlist.this.dataSongs.get(position));
				String oName = String.valueOf(Artistlist.this.songs.get(position));
				//To send song name and play pause button on main screen
				foot_song_name.setText(oName);
				play_btn.setImageResource(R.drawable.pause);
				PrimaryFragment.foot_song_name.setText(oName);
				PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
				SocialFragment.foot_song_name.setText(oName);
				SocialFragment.play_btn.setImageResource(R.drawable.pause);
				// Passes a one-based position: tapping the third song (position 2) passes 3, and
				// songs becomes the list that later next presses continue through.
				musiccontroll.musicPlayfavourite(oPath, oName, position + 1,songs);

			}
		});


	}

	/**
	 * Appends the title and path in one step, which keeps index i of songs and dataSongs
	 * describing the same track.
	 */
	private void addSong(String name, String data) {

		counter += 1;
		System.out.println(name);
		songs.add(name);
		dataSongs.add(data);



	}
	/**
	 * Back returns to a new Artist screen, which queries the artists again and rebuilds
	 * playlist_disp.
	 */
	public void onBackPressed() {
		Intent i=new Intent(Artistlist.this,Artist.class);
		startActivity(i);
		this.finish();
	}
}
