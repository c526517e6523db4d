/*
 * Shows every music track from the device media store as a list of titles, with a footer that
 * drives the shared player. At creation a scan fills the static playlist_disp, which holds the row
 * titles, and aList, which holds title and path maps. The scan button lets the user drop tracks
 * under 60 seconds, under 50000 bytes, or either, by querying again and refilling those lists. Row
 * taps, shuffle and next each turn a title into an index of PrimaryFragment.songs and dataSongs,
 * call musiccontroll to play it, and set the same title and pause icon on the footers here, in
 * PrimaryFragment and in SocialFragment.
 */
package com.welnerex.musicplayernew;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllSongs extends ListActivity implements OnItemClickListener {

	/**
	 * Kept as a named Context so the anonymous listeners can reach the content resolver and Toast
	 * without writing AllSongs.this.
	 */
	final Context context=this;
	// For All Songs Fragment
	ArrayAdapter<String> adapter;
	/**
	 * Song count label; onCreate writes "N Songs" into it and each filter run overwrites it with
	 * the kept count.
	 */
	public static TextView total,add;
	/**
	 * Labels of the filters checked in the scan dialog; each OK press clears it and refills it
	 * from the checked rows.
	 */
	public static ArrayList<String> playlist_names=new ArrayList<String>();
	/**
	 * Titles behind the list rows; the adapter is built over this list, so clearing and refilling
	 * it changes what the rows show.
	 */
	public static ArrayList<String> playlist_disp=new ArrayList<String>();
	/**
	 * Title and path pairs under the keys "song" and "path", appended by the first scan and by
	 * each filter run.
	 */
	List <HashMap<String,String>> aList= new ArrayList<HashMap<String,String>>();
	ImageView scan;
	/**
	 * Created together with the activity, but it gets its ad unit ID and first load only in
	 * onCreate.
	 */
	final InterstitialAd mInterstitialAd = new InterstitialAd(this);

	// For Foot
	public static ImageView play_btn,for_btn;
	public static TextView foot_song_name;
	public static TextView delete,shuffle;
	public static long id;
	SharedPreferences sharedpreferences,sharedpreferencesTheam;
	String l_name;
	TextView list_title;
	public static ImageView search;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_songs);
		// AdMob  For Banner Ad
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Loads the banner with a default request; the list and the footer do not depend on it.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
				
		// put your interstial Ad ID here
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The ad unit ID is set on the line above, before this load, because the load needs it.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		List<String> filterOp=new ArrayList<String>();
	
		sharedpreferencesTheam=getSharedPreferences("Theam_change", Context.MODE_PRIVATE);
		
		// Footer and title views are looked up first, since the listeners and the status block
		// below use them.
		total=(TextView)findViewById(R.id.total);
		
		list_title=(TextView)findViewById(R.id.list_title);
		list_title.setText("All Songs");
		// Tapping the header opens the SearchSong screen.
		list_title.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i=new Intent(AllSongs.this,SearchSong.class);
				startActivity(i);
			}
		});


		play_btn=(ImageView)findViewById(R.id.play);
		foot_song_name=(TextView)findViewById(R.id.songTitle);

		// Makes the footer match Splash.mPlayer: a pause icon while it plays, a play icon
		// otherwise, with the current song name in both cases. If no player or song exists yet,
		// the NullPointerException is caught and the footer keeps its layout defaults.
		try {

			if(Splash.mPlayer.isPlaying())
			{
				play_btn.setImageResource(R.drawable.pause);
				foot_song_name.setText(musiccontroll.song_name);
			}

			else
			{
				play_btn.setImageResource(R.drawable.play);
				foot_song_name.setText(musiccontroll.song_name);
			}

		}catch(IllegalArgumentException e)
		{
			System.out.println(" Illegal Argument Exception : "+e.getMessage());
		}catch(IllegalStateException e)
		{
			System.out.println(" Illegal State Exception : "+e.getMessage());
		}catch(NullPointerException e)
		{
			System.out.println(" Null Pointer Exception : "+e.getMessage());
		}


		// Toggles Splash.mPlayer. The icon is switched to the opposite action first, so it shows
		// what the next tap will do.
		play_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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

				}catch(IllegalArgumentException e)
				{
					System.out.println(" Illegal Argument Exception : "+e.getMessage());
				}catch(IllegalStateException e)
				{
					System.out.println(" Illegal State Exception : "+e.getMessage());
				}catch(NullPointerException e)
				{
					System.out.println(" Null Pointer Exception : "+e.getMessage());
				}

			}

		});
		
		for_btn=(ImageView)findViewById(R.id.for_btn);
		for_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // whichplay picks the source for "next": true steps through the whole library,
                // false steps through musiccontroll.curlist.
                if(musiccontroll.whichplay)
                {
                    // "Next" in the whichplay mode is simply index + 1 into the PrimaryFragment
                    // lists, wrapping to 0 after the last song.
                    int id = (musiccontroll.index + 1 < PrimaryFragment.songs.size()) ? musiccontroll.index + 1 : 0;
                    String m = String.valueOf(PrimaryFragment.dataSongs.get(id));
                    String s = String.valueOf(PrimaryFragment.songs.get(id));

                    foot_song_name.setText(s);
                    play_btn.setImageResource(R.drawable.pause);

                    // The other two screens' static footers get the same title and icon, so they
                    // agree with this one. This expects those static views to be set already.
                    PrimaryFragment.foot_song_name.setText(s);
                    PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                    SocialFragment.foot_song_name.setText(s);
                    SocialFragment.play_btn.setImageResource(R.drawable.pause);
                    musiccontroll.musicPlay(m, s, id);
                }
                else
                {
                    // A copy of curlist is taken before playback starts, and that copy is what
                    // gets passed to musicPlayfavourite.
                    ArrayList<String> temp=new ArrayList<String>();
                    temp.addAll(musiccontroll.curlist);

                    // The entry at musiccontroll.index plays and index + 1 is passed on. Once
                    // index reaches the list size, the first entry plays and 1 is passed instead.
                    // For example, with 3 entries and index 3, entry 0 plays and the new index is
                    // 1.
                    if(musiccontroll.index<musiccontroll.curlist.size())
                    {
                        String s1 = String.valueOf(musiccontroll.curlist.get(musiccontroll.index));
                        System.out.println("Next Song is not 0" +s1);

                        // The entry is matched to PrimaryFragment by title string, and the first
                        // track with an equal title plays.
                        for(int i=0;i<PrimaryFragment.songs.size();i++)
                        {
                            String s2 = String.valueOf(PrimaryFragment.songs.get(i));

                            if(s1.equals(s2)){
                                String m = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                System.out.println("J is" +i);
                                foot_song_name.setText(s2);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(s2);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(s2);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                // The break stops the search at the first match, so only one track
                                // starts.
                                musiccontroll.musicPlayfavourite(m, s2, musiccontroll.index + 1,temp);
                                break;
                            }
                        }
                    }
                    else {
                        String s1 = String.valueOf(musiccontroll.curlist.get(0));
                        System.out.println("Next Song is 0    " + s1);
                        for (int i = 0; i < PrimaryFragment.songs.size(); i++) {

                            String s2 = String.valueOf(PrimaryFragment.songs.get(i));
                            if (s1.equals(s2)) {
                                String m = String.valueOf(PrimaryFragment.dataSongs.get(i));

                                System.out.println("J is" + i);
                                foot_song_name.setText(s2);
                                play_btn.setImageResource(R.drawable.pause);
                                PrimaryFragment.foot_song_name.setText(s2);
                                PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
                                SocialFragment.foot_song_name.setText(s2);
                                SocialFragment.play_btn.setImageResource(R.drawable.pause);
                                musiccontroll.musicPlayfavourite(m, s2, 1, temp);
                                break;
                            }

                        }
                    }
                }

			}
		});
		
		
		shuffle = (TextView) findViewById(R.id.shuffle);
		shuffle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ran counts the visible rows, so after a filter, shuffle picks only among the
				// songs the filter kept.
				int ran= playlist_disp.size();
				double random=Math.random();
				// This reduces to floor(random * ran), which gives 0..ran-1. For example, with ran
				// = 10 and random = 0.57, i = 5. The row's title then gives the index into the
				// PrimaryFragment lists, which a filter may have made longer than the rows.
				int i = (int) Math.floor(random * ran-1+1);
				// indexOf returns the first equal title, so tracks that share a title always
				// resolve to the earliest one in PrimaryFragment.songs.
				i = PrimaryFragment.songs.indexOf(playlist_disp.get(i));
				System.out.println("Value of i is "+i);
				
				String m = String.valueOf(PrimaryFragment.dataSongs.get(i));
				String s = String.valueOf(PrimaryFragment.songs.get(i));
				
				foot_song_name.setText(s);
				play_btn.setImageResource(R.drawable.pause);
				PrimaryFragment.foot_song_name.setText(s);
				PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
				SocialFragment.foot_song_name.setText(s);
				SocialFragment.play_btn.setImageResource(R.drawable.pause);
				musiccontroll.musicPlay(m,s,i);

			}
		});
		
		// For Scan

		filterOp.add("Not Add Bellow 60 Seconds Songs");
		filterOp.add("Not Add Bellow 50 kb Songs");

		scan=(ImageView)findViewById(R.id.scan);
		scan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every box starts unchecked because new boolean[] is all false, and each opening
				// of the dialog starts with no filter chosen.
				CharSequence[] items=filterOp.toArray(new CharSequence[filterOp.size()]);

				AlertDialog.Builder builder = new AlertDialog.Builder(AllSongs.this);
				builder.setTitle("Select Your "+" Filter");
				builder.setInverseBackgroundForced(false);
				// The per-click listener does nothing; the checked state is read from the dialog's
				// ListView when OK is pressed.
				builder.setMultiChoiceItems(items, new boolean[items.length], new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {

					}
				})
				  
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				ListView lw = ((AlertDialog) dialog).getListView();
				// Emptied on each OK, so choices from an earlier dialog do not carry over.
				if(!playlist_names.isEmpty()){
					playlist_names.clear();
				}

				StringBuilder sb=new StringBuilder();
				for(int i=0; i < lw.getCount(); i++) {
					if (lw.isItemChecked(i))  {
						playlist_names.add(String.valueOf((lw.getItemAtPosition(i))));

					}
				}
				CharSequence text;
				// With no box checked, nothing is scanned and the list stays as it was.
				if(playlist_names.size()!=0)
				{
					if(playlist_names.size()==1)
					{
						// With one label the loop runs once. A label other than the 60-second one
						// can only be the 50 kb filter, which the else branch handles.
						for(int i=0;i<playlist_names.size();i++)
						{
							if(String.valueOf(playlist_names.get(i)).equals("Not Add Bellow 60 Seconds Songs"))
							{
								System.out.println("Value is "+String.valueOf(playlist_names.get(i)));
								// The rows are replaced, not added to: the visible list is emptied
								// before the rescan refills it with only the tracks that pass.
								if(!playlist_disp.isEmpty()){
									playlist_disp.clear();
								}
								Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

								String[] proj = {"_id","_size","duration","title","_data"};
								// Each filter queries again with is_music=1, so tracks that an
								// earlier filter dropped can come back under a different filter.
								Cursor musiccursor = context. getContentResolver().query(uri, proj, "is_music=1", null, null);
								int a=0;
								int c=0;
								while(musiccursor.moveToNext()){
									String size= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("_size"));
									String d= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("duration"));
									String title= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("title"));
									String data= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("_data"));

									HashMap<String,String> song = new HashMap<String,String>();

									System.out.println("Data is "+d);
									System.out.println("Size is "+size);

									// A null or non-numeric duration counts as 0.
									int duration = number(d);  // String to int conversion

									System.out.println("Int is"+duration);

									// MediaStore reports duration in milliseconds, so this keeps
									// only tracks of 60000 ms or more. A track of 59999 ms is
									// counted as affected.
									if (duration<60000) {
										System.out.println("Path is "+data);
										// a counts dropped tracks and c counts kept ones. The
										// toast reports a and the total label shows c.
										a++;

									} else {
										c++;
										playlist_disp.add(title);
										song.put("song",title);
										song.put("path",data);
										aList.add(song);

									}
								}
								musiccursor.close();
								text= a+" Songs Affected";
								Toast.makeText(context, text, Toast.LENGTH_LONG).show();
								// Setting the same adapter again makes the list redraw from the
								// refilled playlist_disp.
								setListAdapter(adapter);
								total.setText(c+"Songs");
							}
							else
							{
								System.out.println("Value is "+String.valueOf(playlist_names.get(i)));
								if(!playlist_disp.isEmpty()){
									playlist_disp.clear();
								}
								Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

								String[] proj = {"_id","_size","duration","title","_data"};
								Cursor musiccursor = context. getContentResolver().query(uri, proj, "is_music=1", null, null);
								int a=0;
								int c=0;
								while(musiccursor.moveToNext()){
									String size= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("_size"));
									String d= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("duration"));
									String title= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("title"));
									String data= musiccursor.getString(musiccursor
											.getColumnIndexOrThrow("_data"));

									HashMap<String,String> song = new HashMap<String,String>();

									int fileSize = number(size);  // String to int conversion

									// The _size column is in bytes, so a file of 49999 bytes is
									// counted as affected and left out.
									if (fileSize<50000) {
										System.out.println("Path is "+data);
										a++;

									} else {
										c++;
										playlist_disp.add(title);
										song.put("song",title);
										song.put("path",data);
										aList.add(song);

									}
								}
								musiccursor.close();
								text= a+" Songs Affected";
								Toast.makeText(context, text, Toast.LENGTH_LONG).show();
								setListAdapter(adapter);
								total.setText(c+"Songs");
							}
						}

					}else if(playlist_names.size()==2)
					{
						System.out.println("Value is 2");
						if(!playlist_disp.isEmpty()){
							playlist_disp.clear();
						}
						Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

						String[] proj = {"_id","_size","duration","title","_data"};
						Cursor musiccursor = context. getContentResolver().query(uri, proj, "is_music=1", null, null);
						int a=0; int c=0;
						while(musiccursor.moveToNext()){
							String size= musiccursor.getString(musiccursor
									.getColumnIndexOrThrow("_size"));
							String d= musiccursor.getString(musiccursor
									.getColumnIndexOrThrow("duration"));
							String title= musiccursor.getString(musiccursor
									.getColumnIndexOrThrow("title"));
							String data= musiccursor.getString(musiccursor
									.getColumnIndexOrThrow("_data"));

							HashMap<String,String> song = new HashMap<String,String>();
                            int i = number(size);
                            int j = number(d);

							// With both filters, a track is dropped if either test fails. For
							// example, a file of 40000 bytes lasting 200000 ms is dropped because
							// of its size, even though its length passes.
							if(i<50000||j<60000)
							{
								System.out.println("Path is "+data);
								a++;
							}

							else
							{
								c++;
								playlist_disp.add(title);
								song.put("song",title);
								song.put("path",data);
								aList.add(song);

							}
						}
						musiccursor.close();

						text= a+" Songs Affected";
						Toast.makeText(context, text, Toast.LENGTH_LONG).show();

						setListAdapter(adapter);
						total.setText(c+"Songs");

					}
				}

			}  })  .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

				}  })
				.create()
				.show();

			}

		});
		
		// The list is static and outlives this activity instance, so it is cleared before the scan
		// to stop titles from a previous visit being listed twice.
		if(!playlist_disp.isEmpty()){
			playlist_disp.clear();
		}
		
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		String[] proj = {"_id","_size","duration","title","_data"};
		// The first scan keeps every track the query returns, and i ends up equal to the number of
		// rows.
		Cursor musiccursor = context. getContentResolver().query(uri, proj, "is_music=1", null, null);
		int i=0;
		while(musiccursor.moveToNext()){
			String size= musiccursor.getString(musiccursor
					.getColumnIndexOrThrow("_size"));
			String d= musiccursor.getString(musiccursor
					.getColumnIndexOrThrow("duration"));
			String title= musiccursor.getString(musiccursor
					.getColumnIndexOrThrow("title"));
			String data= musiccursor.getString(musiccursor
					.getColumnIndexOrThrow("_data"));

			HashMap<String,String> song = new HashMap<String,String>();
			
			i++;
			playlist_disp.add(title);
			song.put("song",title);
			song.put("path",data);
			aList.add(song);
		}
		musiccursor.close();
		
		// Rows use the platform's plain one-line item layout. getView only restyles the text: 15
		// sp size, 15 px padding on each side and the app's white colour.
		adapter = new ArrayAdapter<String>(this, android.R.layout.test_list_item, playlist_disp) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView textView=(TextView) view.findViewById(android.R.id.text1);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setPadding(15, 15, 15, 15);

				textView.setTextColor(getResources().getColor(R.color.white));
				return view;
			}
		};

		setListAdapter(adapter);
		total.setText(i+" Songs" );

		// Row taps go to onItemClick below.
		getListView().setOnItemClickListener(this);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The tapped title is looked up in PrimaryFragment's lists, since after a filter has
		// removed rows the position no longer matches the library index.
		int j = PrimaryFragment.songs.indexOf(playlist_disp.get(position));
		// m is the file path from dataSongs and s is the title. Both come from index j, and j is
		// also what musicPlay receives as the song's index.
		String m = String.valueOf(PrimaryFragment.dataSongs.get(j));
		String s = String.valueOf(PrimaryFragment.songs.get(j));
		
		foot_song_name.setText(s);
		play_btn.setImageResource(R.drawable.pause);
		PrimaryFragment.foot_song_name.setText(s);
		PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
		SocialFragment.foot_song_name.setText(s);
		SocialFragment.play_btn.setImageResource(R.drawable.pause);
		musiccontroll.musicPlay(m,s,j);

	}

	/**
	 * A number column of the media store; null or non-numeric counts as 0, so the scan's filters
	 * leave that song out instead of stopping.
	 */
	private static int number(String value) {
		try {
			// Any value that does not fit an int also throws here and so counts as 0. For example,
			// a _size of 3000000000 becomes 0 and falls below the 50000-byte filter.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens a new MainActivity and finishes this screen, instead of going back to
		// whatever screen sits below it in the task.
		startActivity(new Intent(this, MainActivity.class));
		finish();

	}
	


}
