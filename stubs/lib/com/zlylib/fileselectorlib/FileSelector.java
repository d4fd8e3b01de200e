// Stand-in for com.zlylib.fileselectorlib.FileSelector (FileSelector library, not served by any registry):
// starts FileSelectorActivity for a result; the files chosen come back as an ArrayList<EssFile>
// under the extra RESULT_SELECTION.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

public class FileSelector {

    public static final String RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private FileSelector(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, FileSelectorActivity.class);
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    /** Colour resource of the selector's title bar. */
    public FileSelector setTilteBg(int colorRes) {
        intent.putExtra(FileSelectorActivity.EXTRA_TITLE_BG, activity.getResources().getColor(colorRes));
        return this;
    }

    public FileSelector isSingle() {
        intent.putExtra(FileSelectorActivity.EXTRA_SINGLE, true);
        return this;
    }

    /** File name extensions shown, without the dot. */
    public FileSelector setFileTypes(String... fileTypes) {
        intent.putExtra(FileSelectorActivity.EXTRA_FILE_TYPES, fileTypes);
        return this;
    }

    /** 0: by name; otherwise newest first. */
    public FileSelector setSortType(int sortType) {
        intent.putExtra(FileSelectorActivity.EXTRA_SORT_TYPE, sortType);
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
