// Stand-in for the file selector screen of the FileSelector library (not served by any registry):
// lists the files of the app's external files folder and of the public Download folder, lets the user
// tick them and returns them as an ArrayList<EssFile> under FileSelector.RESULT_SELECTION.
// Manifest: <activity android:name="com.zlylib.fileselectorlib.FileSelectorActivity" />
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FileSelectorActivity extends Activity {

    static final String EXTRA_TITLE_BG = "title_bg";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_FILE_TYPES = "file_types";
    static final String EXTRA_SORT_TYPE = "sort_type";

    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        loadFiles(intent.getStringArrayExtra(EXTRA_FILE_TYPES), intent.getIntExtra(EXTRA_SORT_TYPE, 0));
        boolean single = intent.getBooleanExtra(EXTRA_SINGLE, false);

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("选择文件");
        title.setTextSize(18);
        title.setTextColor(0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(intent.getIntExtra(EXTRA_TITLE_BG, 0xFF333333));
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        TextView empty = new TextView(this);
        empty.setText("暂无文件");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void loadFiles(String[] fileTypes, int sortType) {
        List<String> types = new ArrayList<>();
        if (fileTypes != null) {
            for (String type : fileTypes) {
                types.add(type.toLowerCase(Locale.ROOT));
            }
        }
        // This stub lists only the files directly inside these two folders, without subfolders,
        // unlike the library's selector, which lets the user browse the storage folders.
        File[] folders = {getExternalFilesDir(null), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)};
        for (File folder : folders) {
            File[] listed = folder == null ? null : folder.listFiles();
            if (listed == null) {
                continue;
            }
            for (File file : listed) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (file.isFile() && (types.isEmpty() || types.contains(extension))) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, sortType == 0 ? new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        } : new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void confirm() {
        ArrayList<EssFile> selection = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                selection.add(new EssFile(files.get(i)));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.RESULT_SELECTION, selection));
        finish();
    }
}
