/*
 * Shows a list of files in a plain dialog, one row per File with its name and a delete button.
 * setFiles swaps the adapter's array and notifies the list so the rows are rebuilt from it. Rows,
 * and the file a delete click is for, are told apart by the File stored as each view's tag.
 */
package app.drum.sampler;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

/**
 * Lists a kit's saved recordings. Each row carries its File as its tag, and so does its delete
 * button, whose clicks go to adapter.deleteListener.
 */
public class SampleFilesDialog extends Dialog {
    public final ListView listView;
    public final FileAdapter adapter = new FileAdapter();

    public SampleFilesDialog(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    public void setFiles(File[] files) {
        adapter.files = files;
        adapter.notifyDataSetChanged();
    }

    public static class FileAdapter extends BaseAdapter {
        /**
         * Read when each row is built, so it must be set before rows are drawn, or be followed by
         * setFiles to reach rows already shown.
         */
        public View.OnClickListener deleteListener;
        public File[] files = new File[0];

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id changes whenever setFiles changes the array.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            TextView name = new TextView(context);
            name.setText(files[position].getName());
            name.setTextSize(18);
            // Width 0 with weight 1 lets the name take all the width left after the delete button.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageButton delete = new ImageButton(context);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            // Not focusable, so that the row itself still takes item clicks.
            delete.setFocusable(false);
            delete.setTag(files[position]);
            delete.setOnClickListener(deleteListener);
            row.addView(delete);
            row.setTag(files[position]);
            return row;
        }
    }
}
