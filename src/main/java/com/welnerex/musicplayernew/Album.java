/*
 * Lists the device's albums from the MediaStore album table and opens AlbumList for the tapped
 * row, passing the row position as a string "index" extra. An interstitial ad is loaded when the
 * screen is created. Both the home button and row taps show it if it has loaded, with its close
 * listener carrying out the navigation; otherwise they navigate at once. The footer play and next
 * buttons work on Splash.mPlayer and musiccontroll state, and also update the footers held by
 * PrimaryFragment and SocialFragment. playlist_disp is static and is cleared and refilled on each
 * create.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own row click listener; onItemClick below handles taps.
 */
public class Album extends ListActivity implements OnItemClickListener {

	SharedPreferences sharedpreferences;
	/**
	 * Holds the album names in cursor order, so a row position indexes both this list and the
	 * cursor's row order.
	 */
	public static ArrayList<String> playlist_disp = new ArrayList<String>();

	final Context context = this;

	String l_name;
	public static TextView foot_song_name, add, delete;

	public static ImageView play_btn, for_btn;
	public static long id;
	ImageView button;
	ArrayAdapter<String> adapter;
	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		// The ad loads in the background, so isLoaded() can still be false on an early tap, and
		// navigation then happens without the ad.
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest1);

		sharedpreferences = getSharedPreferences("Theam_change",
				Context.MODE_PRIVATE);

		TextView list_title = (TextView) findViewById(R.id.list_title);
		list_title.setText("Album");

		button = (ImageView) findViewById(R.id.home_album);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// When the ad is shown, the onAdClosed listener set just below opens MainActivity.
				// Because show() is called first, the listener is attached on the same click,
				// before the user can close the ad, and each click replaces the listener.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent intent = new Intent(Album.this,
							MainActivity.class);

					startActivity(intent);
					finish();
				}

				// Listen for any state changes or events.
				mInterstitialAd.setAdListener(new AdListener() {
					public void onAdClosed() {

						Intent intent = new Intent(Album.this,
								MainActivity.class);

						startActivity(intent);
						finish();

					}
				});

			}
		});

		play_btn = (ImageView) findViewById(R.id.play);
		foot_song_name = (TextView) findViewById(R.id.songTitle);

		// A failure while reading the player state is only printed, which leaves the footer with
		// its layout defaults.
		try {
			if (Splash.mPlayer.isPlaying()) {
				play_btn.setImageResource(R.drawable.pause);
				foot_song_name.setText(musiccontroll.song_name);
			} else {
				play_btn.setImageResource(R.drawable.play);
				foot_song_name.setText(musiccontroll.song_name);
			}
		} catch (IllegalArgumentException le) {
			System.out.println(" Illegal Argument Exception : "
					+ le.getMessage());
		} catch (IllegalStateException se) {
			System.out.println(" Illegal State Exception : " + se.getMessage());
		} catch (NullPointerException ne) {
			System.out.println(" Null Pointer Exception : " + ne.getMessage());
		}

		play_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v1) {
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
				} catch (IllegalArgumentException le) {
					System.out.println(" Illegal Argument Exception : "
							+ le.getMessage());
				} catch (IllegalStateException se) {
					System.out.println(" Illegal State Exception : "
							+ se.getMessage());
				} catch (NullPointerException ne) {
					System.out.println(" Null Pointer Exception : "
							+ ne.getMessage());
				}
			}
		});
		// related to footer
		for_btn = (ImageView) findViewById(R.id.for_btn);
		for_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v1) {

				if (musiccontroll.whichplay) {
					// The index wraps to the first song after the last one. For example, with 10
					// songs and index 9, i becomes 0.
					int i = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
					String c_u_path = String.valueOf(PrimaryFragment.dataSongs
							.get(i));
					String t = String.valueOf(PrimaryFragment.songs.get(i));
					foot_song_name.setText(t);
					play_btn.setImageResource(R.drawable.pause);
					// The footer views of PrimaryFragment and SocialFragment are static, so they
					// are set here too and all footers show the same song.
					PrimaryFragment.foot_song_name.setText(t);
					PrimaryFragment.play_btn
							.setImageResource(R.drawable.pause);
					SocialFragment.foot_song_name.setText(t);
					SocialFragment.play_btn.setImageResource(R.drawable.pause);

					musiccontroll.musicPlay(c_u_path, t, i);
				} else {
					ArrayList<String> list = new ArrayList<String>();
					list.addAll(musiccontroll.curlist);

					// When index equals curlist.size(), the else branch restarts at the first
					// entry and passes 1 as the next index. For example, with a list of 2 and
					// index 2, element 0 plays.
					if (musiccontroll.index < musiccontroll.curlist.size()) {
						String n = String.valueOf(musiccontroll.curlist
								.get(musiccontroll.index));
						System.out.println("Next Song is not 0" + n);
						for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
							String t = String
									.valueOf(PrimaryFragment.songs.get(j));
							if (n.equals(t)) {
								String c_u_path = String
										.valueOf(PrimaryFragment.dataSongs
												.get(j));
								System.out.println("J is" + j);
								foot_song_name.setText(t);
								play_btn.setImageResource(R.drawable.pause);
								PrimaryFragment.foot_song_name.setText(t);
								PrimaryFragment.play_btn
										.setImageResource(R.drawable.pause);
								SocialFragment.foot_song_name.setText(t);
								SocialFragment.play_btn
										.setImageResource(R.drawable.pause);
								musiccontroll.musicPlayfavourite(c_u_path, t,
										musiccontroll.index + 1, list);
								break;
							}
						}
					} else {
						String n = String.valueOf(musiccontroll.curlist.get(0));
						System.out.println("Next Song is 0    " + n);

						for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
							String t = String
									.valueOf(PrimaryFragment.songs.get(j));
							if (n.equals(t)) {
								String c_u_path = String
										.valueOf(PrimaryFragment.dataSongs
												.get(j));
								System.out.println("J is" + j);
								foot_song_name.setText(t);
								play_btn.setImageResource(R.drawable.pause);
								PrimaryFragment.foot_song_name.setText(t);
								PrimaryFragment.play_btn
										.setImageResource(R.drawable.pause);
								SocialFragment.foot_song_name.setText(t);
								SocialFragment.play_btn
										.setImageResource(R.drawable.pause);
								musiccontroll.musicPlayfavourite(c_u_path, t,
										1, list);
								break;
							}
						}
					}
				}

			}
		});
		// Footer ends
		if (!playlist_disp.isEmpty()) {

			playlist_disp.clear();
		}

		List temp = new ArrayList();
		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ALBUM_KEY,
				MediaStore.Audio.Albums.NUMBER_OF_SONGS };

		// With no selection, every album row is returned in the provider's default order.
		Cursor mCursor_album = getContentResolver().query(uri, projection, null,
				null, null);

		while (mCursor_album.moveToNext()) {
			String albumName = mCursor_album.getString(mCursor_album
					.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM));
			mCursor_album
					.getString(mCursor_album
							.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_KEY));
			String songCount = mCursor_album
					.getString(mCursor_album
							.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
			System.out.println("Number of album :" + albumName);
			System.out.println("Number of Name :" + songCount);

			HashMap map = new HashMap();

			// The album name is appended in cursor order; this position is what onItemClick passes
			// to AlbumList.
			playlist_disp.add(albumName);
			map.put("", albumName);
			temp.add(map);
		}
		mCursor_album.close();

		// Creating the list adapter
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.test_list_item, playlist_disp) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				/* Changing the font size and padding */
				TextView textView = (TextView) view
						.findViewById(android.R.id.text1);

				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setPadding(15, 15, 15, 15);
				textView.setTextColor(getResources().getColor(R.color.white));
				return view;
			}
		};

		setListAdapter(adapter);
		ListView listView = getListView();
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, final int position,
			long id) {
		// Row taps follow the same ad-or-navigate rule as the home button, but Album is not
		// finished, so back from AlbumList returns here. position is final so the listener can use
		// it.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			System.out.println("i" + position);
			Intent intent = new Intent(this, AlbumList.class);

			intent.putExtra("index", String.valueOf(position));
			startActivity(intent);
		}

		// Listen for any state changes or events.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				System.out.println("i" + position);
				Intent intent = new Intent(Album.this, AlbumList.class);

				intent.putExtra("index", String.valueOf(position));
				startActivity(intent);

			}
		});

	}

	/**
	 * Back always goes to MainActivity and closes this screen, instead of returning to the
	 * previous activity.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
		finish();

	}

}
