/*
 * Shows the device's music tracks that are not yet in a named playlist as a multiple-choice list,
 * and appends the checked titles to that playlist's SharedPreferences file. The playlist name
 * arrives as the "index" extra and is used both as the screen title and as the preferences file
 * name. That file holds titles under the keys "1" to "listSize", plus an int "listSize". onCreate
 * loads the stored titles into old_list, queries MediaStore, and fills new_list with titles not
 * found in old_list. The add button then writes the selection and opens Favourite or Playlistview.
 * Footer play and next buttons drive Splash.mPlayer using musiccontroll's current song state.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AddList extends ListActivity {
	SharedPreferences sharedpreferences;
	SharedPreferences sharedpreferencesTheam;
	TextView list_title;
	/**
	 * The static lists outlive any single instance; onCreate clears new_list and reloads old_list
	 * so that leftovers from an earlier visit do not show.
	 */
	public static ArrayList<String> playlist_songs = new ArrayList<String>();
	public static ArrayList<String> new_list = new ArrayList<String>();
	public static ArrayList<String> old_list = new ArrayList<String>();
	public static List playlist_path = new ArrayList();
	public static TextView foot_song_name, total_duration, cur_durartion;

	public static ImageView play_btn, for_btn;
	String s_name;
	String index;
	ImageView add_list;
	String song_name, song_path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_list);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		sharedpreferencesTheam = getSharedPreferences("Theam_change",
				Context.MODE_PRIVATE);

		list_title = (TextView) findViewById(R.id.list_title);

		add_list = (ImageView) findViewById(R.id.add_playlist);

		play_btn = (ImageView) findViewById(R.id.play);
		foot_song_name = (TextView) findViewById(R.id.songTitle);

		new_list.clear();
		// Sets the footer to match the player's state when the screen opens; the title is shown
		// whether the player is playing or paused.
		if (Splash.mPlayer.isPlaying()) {
			play_btn.setImageResource(R.drawable.pause);
			foot_song_name.setText(musiccontroll.song_name);
		} else {
			play_btn.setImageResource(R.drawable.play);
			foot_song_name.setText(musiccontroll.song_name);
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

				// When whichplay is true the next track is index + 1 in the full song list, and
				// the first one after the last.
				if (musiccontroll.whichplay) {
					int i = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
					String c_u_path = String.valueOf(PrimaryFragment.dataSongs
							.get(i));
					String t = String.valueOf(PrimaryFragment.songs.get(i));
					foot_song_name.setText(t);
					play_btn.setImageResource(R.drawable.pause);
					musiccontroll.musicPlay(c_u_path, t, i);
				} else {
					// A copy of curlist is handed to musicPlayfavourite, not curlist itself.
					ArrayList<String> list = new ArrayList<String>();
					list.addAll(musiccontroll.curlist);

					// Playlist mode: curlist positions are matched by title against
					// PrimaryFragment.songs to find the file path; of two songs sharing a title,
					// the first is started.
					if (musiccontroll.index < musiccontroll.curlist.size()) {
						String n = String.valueOf(musiccontroll.curlist
								.get(musiccontroll.index));
						System.out.println("Next Song is not 0" + n);
						// If no title in PrimaryFragment.songs matches, nothing is played and the
						// footer is left unchanged.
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

		index = this.getIntent().getExtras().getString("index");
		list_title.setText(index);
		// Each playlist has its own preferences file named after it, so "FavouriteList" and user
		// playlists are stored apart.
		sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
		sharedpreferences.edit();
		// A playlist that has never been saved reads as 0, so the loops below add nothing and
		// every device track is offered.
		int listSize = sharedpreferences.getInt("listSize", 0);
		System.out.println("List Size" + listSize);

		// Both branches end with old_list holding exactly the entries for keys 1..listSize, in key
		// order; a missing key is read as "".
		if (old_list.isEmpty()) {
			for (int ll = 1; ll <= listSize; ll++) {

				s_name = sharedpreferences.getString(String.valueOf(ll), "");
				System.out.println("Old list add iff " + s_name);
				old_list.add(s_name);
			}
		} else {
			old_list.clear();
			for (int ll = 1; ll <= listSize; ll++) {

				s_name = sharedpreferences.getString(String.valueOf(ll), "");
				System.out.println("Old list add elsee " + s_name);
				old_list.add(s_name);
			}
		}

		Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, };
		// Query all music tracks on the device
		Cursor mCursor = getContentResolver().query(musicUri, projection,
				MediaStore.Audio.Media.IS_MUSIC + "=1", null, null);

		// Tracks are matched by title only, so any track whose title is already in the playlist is
		// hidden. Two device tracks with the same title both appear when neither is stored.
		while (mCursor.moveToNext()) {

			String artist = mCursor
					.getString(mCursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			String album = mCursor
					.getString(mCursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
			String title = mCursor
					.getString(mCursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String data = mCursor
					.getString(mCursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

			if (old_list.contains(title)) {
				doNothing();
				System.out.println("Do Nothing " + title);

			} else {
				addSong(artist, album, title, data);
			}

		}
		mCursor.close();
		// Rows are built over new_list, so a list position equals an index into new_list; the add
		// button relies on this.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, new_list) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				/* Changing the font size and padding */
				TextView textView = (TextView) view
						.findViewById(android.R.id.text1);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setPadding(5, 5, 5, 5);
				textView.setTextColor(getResources().getColor(R.color.white));
				return view;
			}
		};

		ListView lv = getListView();
		lv.setAdapter(adapter);

		final OnClickListener selectAll = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// set items of listview checked when select all checkbox is
				// checked
				CheckBox cb = (CheckBox) v;
				// Sets every row to the select-all checkbox's new state, checking or clearing the
				// whole list in one tap.
				int itemCount = getListView().getCount();
				for (int i = 0; i < itemCount; i++) {
					getListView().setItemChecked(i, cb.isChecked());
					System.out.println("Select all" + cb.isChecked());
				}
			}
		};

		final OnItemClickListener listClick = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				CheckBox select_all_chkbox = (CheckBox) findViewById(R.id.chkAll);
				/*
				 * Check and uncheck select all checkbox in case all items in
				 * listview get checked or unchecked
				 */
				int checkedItemCount = getCheckedItemCount();
				// Keeps the select-all box in step after each row tap: it is ticked only when
				// every row is checked.
				if (getListView().getCount() == checkedItemCount) {
					select_all_chkbox.setChecked(true);
				} else
					select_all_chkbox.setChecked(false);
			}
		};

		CheckBox select_all = (CheckBox) findViewById(R.id.chkAll);
		select_all.setOnClickListener(selectAll);
		getListView().setOnItemClickListener(listClick);

		add_list.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Positions that were never touched read as false from the SparseBooleanArray, so
				// they are skipped.
				SparseBooleanArray s = getListView().getCheckedItemPositions();
				int count = getListView().getCount();

				playlist_songs.clear();
				System.out.println("List view count" + count);

				SharedPreferences.Editor editor = sharedpreferences.edit();
				for (int i = 0; i < count; i++) {
					if (s.get(i)) // if checkbox is checked
					{
						song_name = String.valueOf(new_list.get(i));
						playlist_songs.add(song_name);
					}
				}

				// The count is read again at click time, so entries stored after onCreate are not
				// overwritten.
				int listSize = sharedpreferences.getInt("listSize", 0);
				System.out.println("Li size before" + listSize);

				// new songs are appended after the existing entries
				int ll = listSize + 1;
				System.out.println(ll);
				for (int i = 0; i < playlist_songs.size(); i++) {

					editor.putString(String.valueOf(ll),
							String.valueOf(playlist_songs.get(i)));
					ll++;
					System.out.println("Li size Now " + ll);
					System.out
							.println("Songs selected is " + playlist_songs.get(i));

				}

				// ll stops one past the last key written. For example, with listSize 3 and two
				// songs checked, keys "4" and "5" are written, ll ends at 6, and 5 is stored.
				editor.putInt("listSize", ll - 1);
				// commit writes synchronously, so the stored list is complete before the next
				// screen reads it.
				editor.commit();
				for (int i = 1; i <= ll; i++) {
					System.out.println("Shared Preferance Playlist"
							+ sharedpreferences.getString(String.valueOf(i), ""));

				}
				System.out.println("Shared Preferance Playlist size"
						+ sharedpreferences.getInt("listSize", 0));
				// The favourites list opens Favourite, and any other name opens Playlistview. Both
				// get the name back as "index", and this screen is finished.
				if (index.equals("FavouriteList")) {
					Intent intent = new Intent(AddList.this,
							Favourite.class);
					intent.putExtra("index", "FavouriteList");
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(AddList.this,
							Playlistview.class);
					intent.putExtra("index", index);
					startActivity(intent);
					finish();
				}

			}
		});

	}

	/**
	 * Counts the checked rows by scanning positions 0 to count-1 of the list view's
	 * checked-position map.
	 */
	private int getCheckedItemCount() {
		SparseBooleanArray mArray = getListView().getCheckedItemPositions();
		int count = getListView().getCount(), checked = 0;
		for (int i = 0; i < count; i++) {
			if (mArray.get(i))
				checked++;
		}
		return checked;
	}

	/**
	 * Appends only the title to new_list, which backs the adapter.
	 */
	private void addSong(String artist, String album, String title,
			String data) {
		new_list.add(title);

	}

	/**
	 * Back returns to the Playlist screen with the "PlaylistNames" extra and closes this one,
	 * instead of going back through the activity stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Playlist.class);
		intent.putExtra("index", "PlaylistNames");
		startActivity(intent);
		finish();

	}

	private void doNothing() {

	}

}
