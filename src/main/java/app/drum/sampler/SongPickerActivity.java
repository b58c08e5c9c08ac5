/*
 * Scans the public Music folder once in onCreate, keeping files whose lowercased name ends in one
 * of AUDIO_EXTENSIONS. It shows their names in a list, or the no_songs text when none are found.
 * songs and names are parallel arrays, so a tapped position picks the matching File.
 */
package app.drum.sampler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvefen.electrodrumpads.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lists the audio files in the device's Music folder; the chosen one goes back to the kit as the
 * string extra "song_uri".
 */
public class SongPickerActivity extends Activity {
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".ogg", ".wav", ".m4a", ".aac", ".flac", ".mid"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        final File[] songs = music.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Locale.US keeps the lowercasing free of locale rules, so BEAT.MP3 becomes
                // beat.mp3 and matches .mp3 on any device.
                String name = file.getName().toLowerCase(Locale.US);
                for (String extension : AUDIO_EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        // A directory named like a song is still rejected here.
                        return file.isFile();
                    }
                }
                return false;
            }
        });
        // listFiles returns null when the folder is missing or cannot be read, which gets the same
        // message as an empty folder.
        if (songs == null || songs.length == 0) {
            TextView empty = new TextView(this);
            empty.setText(R.string.no_songs);
            setContentView(empty);
            return;
        }
        String[] names = new String[songs.length];
        for (int index = 0; index < songs.length; index++) {
            names[index] = songs[index].getName();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the file: URI as a string and closes the picker, returning to the activity
                // that started it.
                setResult(RESULT_OK, new Intent().putExtra("song_uri", Uri.fromFile(songs[position]).toString()));
                finish();
            }
        });
        setContentView(list);
    }
}
