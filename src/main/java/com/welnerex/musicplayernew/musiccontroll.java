/*
 * Holds the playback state shared by every screen as static fields and starts songs on the single
 * Splash.mPlayer. There are two modes. musicPlay plays a library song by its index and
 * auto-advances through PrimaryFragment.songs. musicPlayfavourite plays through a given title
 * list, finding each title's file path by searching the library. whichplay records which mode ran
 * last, index holds the library index in the first mode and the next list position in the second,
 * and curlist holds the titles of the active sequence. Each start installs a completion listener
 * that calls back into these methods, so playback continues as a chain of one call per finished
 * song.
 */
package com.welnerex.musicplayernew;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

import static com.welnerex.musicplayernew.Splash.mPlayer;

public class musiccontroll {
    /**
     * Starts false, so screens take the list-mode branch until musicPlay has run.
     */
    static boolean whichplay;
    static String song_name;
    /**
     * In library mode, index is the playing song's position in PrimaryFragment.songs. In list
     * mode, it is the position in curlist that follows the playing entry.
     */
    static int index,oneTimeOnly;
    static ArrayList<String> curlist = new ArrayList<>();

    /**
     * Plays one library song and makes the whole library the active sequence. path and index must
     * refer to the same entry of PrimaryFragment.dataSongs and PrimaryFragment.songs.
     */
    static public void musicPlay(String path,String song_name,int index){
        System.out.println("String PATH in Music Control = "+path);
        // The state is set before the player is touched, so a failed start still leaves song_name
        // and index naming this song.
        musiccontroll.song_name = song_name;
        musiccontroll.index = index;
        curlist.clear();
        curlist.addAll(PrimaryFragment.songs);
        whichplay = true;
        try {

            // In both branches, reset() first returns the player to the idle state, where
            // setDataSource is allowed. prepare() then blocks until the file is ready to start.
            if (mPlayer.isPlaying()) {

                mPlayer.reset();
                mPlayer.setDataSource(path);
                mPlayer.prepare();
                mPlayer.start();
                // On completion, playback moves to the next library index or wraps to 0. For
                // example, with 10 songs and index 9, complete(0) is called.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                            if (musiccontroll.index < PrimaryFragment.songs.size() - 1) {
                                complete(musiccontroll.index + 1);
                            } else {
                                complete(0);
                            }
                    }
                });

            }
            else {
                mPlayer.reset();

                mPlayer.setDataSource(path);
                mPlayer.prepare();
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                            if (musiccontroll.index < PrimaryFragment.songs.size() - 1) {
                                complete(musiccontroll.index + 1);
                            } else {
                                complete(0);
                            }
                    }
                });
            }
        }

        catch (IOException e){
            // Failures are printed and swallowed. The player is then left without a started song,
            // while the static state still names this one.
            System.out.print("IOException : "+e.getMessage());
        }
        catch (IllegalArgumentException e){
            System.out.println(" Illegal Argument Exception : "+e.getMessage());
        }
        catch (IllegalStateException e){
            System.out.println(" Illegal State Exception : "+e.getMessage());
        }
        catch (NullPointerException e){
            System.out.println(" Null Pointer Exception : "+e.getMessage());
        }
    } //Method Ends


    /**
     * Reads the title and the path at the same index i, so songs and dataSongs must stay aligned
     * and i must be valid for both.
     */
    static public void complete(int i){
        String song_name = String.valueOf(PrimaryFragment.songs.get(i));
        String path = String.valueOf(PrimaryFragment.dataSongs.get(i));
        musiccontroll.musicPlay(path,song_name,i);

    }



    /**
     * Looks up entry i of curlists by title and plays it, with i + 1 as the next position.
     */
    static public void completefav(int i,ArrayList<String> curlists){

        String song_names = String.valueOf(curlists.get(i));
        System.out.println("Next Song is"+song_names);

        // If no library title equals the entry, the loop ends and nothing plays.
        for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
            String d = String.valueOf(PrimaryFragment.songs.get(j));
            if (song_names.equals(d)) {
                String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                System.out.println("J is" + j);
                String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                musiccontroll.index = index + 1;
                musiccontroll.musicPlayfavourite(putdata, song_names1, i + 1, curlists);
                break;
            }
        }

    }


    /**
     * Plays one song from playlist. index is the position after that song in playlist. The
     * completion listeners keep a reference to playlist, so each later song is taken from the same
     * list object.
     */
    static public void musicPlayfavourite(String path,String song_name,final int index,final ArrayList<String> playlist){
        musiccontroll.song_name = song_name;
        musiccontroll.index = index;
        // If playlist were curlist itself, clear() would empty it before addAll, which is why
        // callers pass a copy.
        curlist.clear();
        curlist.addAll(playlist);
        whichplay = false;
        System.out.println("Whichplay is"+whichplay);
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.reset();
                mPlayer.setDataSource(path);
                mPlayer.prepare();
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Example with 3 titles: entry 0 is started with index 1, so completion
                        // plays entry 1 and index becomes 2. Next comes entry 2 with index 3. Then
                        // 3 < 3 fails, and the else branch wraps to entry 0.
                        if (musiccontroll.index < playlist.size()) {
                            String song_names = String.valueOf(playlist.get(musiccontroll.index));

                            for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                                String d = String.valueOf(PrimaryFragment.songs.get(j));
                                if (song_names.equals(d)) {
                                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                    System.out.println("J is" + j);
                                    String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                    // Incremented before the call, so the new call stores the
                                    // position after the entry it starts.
                                    musiccontroll.index = musiccontroll.index + 1;
                                    musiccontroll.musicPlayfavourite(putdata, song_names1, musiccontroll.index, playlist);
                                    break;
                                }
                            }
                        }
                        else {
                            // Wrapping plays entry 0 and passes 1 as the next position.
                            int i = 0;
                            String song_names = String.valueOf(playlist.get(i));
                            for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                                String d = String.valueOf(PrimaryFragment.songs.get(j));
                                if (song_names.equals(d)) {
                                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                    System.out.println("J is" + j);
                                    String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                    musiccontroll.musicPlayfavourite(putdata, song_names1, i + 1, playlist);
                                    break;
                                }
                            }

                        }
                    }
                });
            }
            else {
                mPlayer.reset();
                mPlayer.setDataSource(path);
                mPlayer.prepare();
                mPlayer.start();
                // Same chaining as the branch above. The next entry is resolved by title, and the
                // first library match is the one played.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (musiccontroll.index < playlist.size()) {
                            String song_names = String.valueOf(playlist.get(musiccontroll.index));
                            System.out.println("Next Song is" + song_names);

                            for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                                String d = String.valueOf(PrimaryFragment.songs.get(j));
                                if (song_names.equals(d)) {
                                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                    System.out.println("J is" + j);
                                    String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                    musiccontroll.index = musiccontroll.index + 1;
                                    musiccontroll.musicPlayfavourite(putdata, song_names1, musiccontroll.index, playlist);
                                    break;
                                }
                            }
                        }
                        else {
                            int i = 0;
                            String song_names = String.valueOf(playlist.get(i));
                            System.out.println("Next Song is" + song_names);
                            for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
                                String d = String.valueOf(PrimaryFragment.songs.get(j));
                                if (song_names.equals(d)) {
                                    String putdata = String.valueOf(PrimaryFragment.dataSongs.get(j));

                                    System.out.println("J is" + j);
                                    String song_names1 = String.valueOf(PrimaryFragment.songs.get(j));
                                    musiccontroll.musicPlayfavourite(putdata, song_names1, i + 1, playlist);
                                    break;
                                }
                            }

                        }
                    }
                });
            }

        }

        catch (IOException e){
            // Failures are printed and swallowed. No completion listener fires for a song that
            // never started, so the chain stops here.
            System.out.print("IOException : "+e.getMessage());
        }
        catch (IllegalArgumentException e){
            System.out.println(" Illegal Argument Exception : "+e.getMessage());
        }
        catch (IllegalStateException e){
            System.out.println(" Illegal State Exception : "+e.getMessage());
        }
        catch (NullPointerException e){
            System.out.println(" Null Pointer Exception : "+e.getMessage());
        }


    } //Method Ends
}
