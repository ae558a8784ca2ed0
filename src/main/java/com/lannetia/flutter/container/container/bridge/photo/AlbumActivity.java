/*
 * Image picker built entirely in code. onCreate loads image paths from the media store, shows
 * their file names in a multiple-choice list with a Done button below, and on Done returns the
 * checked items. names is built from images in the same order, so a checked list position maps
 * straight back to its ImageItem.
 */
package com.lannetia.flutter.container.container.bridge.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker for the photo bridge: lists the device's images, newest first, lets up to max_piece of them be
 * checked, and returns them as an ArrayList of ImageItem under "result".
 */
public class AlbumActivity extends Activity {
    private final List<ImageItem> images = new ArrayList<>();
    private ListView listView;
    private int maxPiece;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 1, and 0 or a negative value is raised to 1, so at least one image
        // can always be picked.
        maxPiece = Math.max(1, getIntent().getIntExtra("max_piece", 1));
        loadImages();
        List<String> names = new ArrayList<>();
        for (ImageItem item : images) {
            names.add(item.name);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list toggles the row before this listener runs, so a click that pushes the
                // count past the limit is undone here. With a limit of 3, checking a fourth row
                // makes the count 4, so that row is unchecked again and a toast is shown.
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxPiece) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(AlbumActivity.this, "最多选择" + maxPiece + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageItem> picked = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < images.size(); i++) {
                    // get returns false for positions never touched, so only checked rows are
                    // copied. An empty choice still returns RESULT_OK with an empty list.
                    if (checked.get(i)) {
                        picked.add(images.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("result", picked));
                finish();
            }
        });
        // A height of 0 with weight 1 lets the list take all the space left above the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, newest first by date added. try-with-resources closes
        // the cursor, and a null cursor simply ends the loop.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.parent = file.getParent();
                images.add(item);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }
}
