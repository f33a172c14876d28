/*
 * Lets the user walk the file system and pick a path. The setters take effect when onCreateView
 * builds the view and opens the start folder, so they belong before the dialog is shown. openDir
 * is the only place that changes currentDir; it refills the entries list that backs the adapter,
 * so taps, the path label and the OK and save buttons all act on the folder shown. listEntries and
 * withExtension are static and touch no view, so they work without a dialog. select reports the
 * absolute path with the dialog's tag and then dismisses.
 */
package com.bratemex.tcaree.components.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dosya seçici. Lists the folders (and, unless setListOnlyFolders, the files matching the format
 * filter) under the start path; a folder opens on tap, ".." goes up. MODE_OPEN picks a file by
 * tap. MODE_CREATE also takes a new file name, given the first filter extension when it has none.
 * With setCanSelectDir the shown folder itself can be picked. The chosen path goes to the host's
 * Communicater with the dialog's tag.
 */
public class FileDialog extends BaseDialogFragment {

    public enum SelectionModes {
        MODE_CREATE, MODE_OPEN
    }

    /**
     * Implemented by the target fragment if one is set, otherwise by the host activity; the tag
     * passed back is the one the dialog was shown with.
     */
    public interface Communicater {
        void FileDialog_ItemSelected(String filePath, String tag);
    }

    /**
     * Pseudo-entry for the parent folder; listEntries puts it first only when the folder has a
     * parent, so a tap on it never yields a null parent.
     */
    private static final String PARENT = "..";

    private Communicater communicater;
    private SelectionModes selectionMode = SelectionModes.MODE_OPEN;
    private String startPath = "/";
    /**
     * Endings such as ".db", matched case-insensitively; null or empty lists every file.
     */
    private String[] formatFilter = null;
    private boolean canSelectDir = false;
    private boolean listOnlyFolders = false;

    private File currentDir;
    private final List<String> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView lblPath;

    public static FileDialog CreateNew() {
        return new FileDialog();
    }

    public FileDialog setSelectionMode(SelectionModes selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public FileDialog setStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public FileDialog setFormatFilter(String[] formatFilter) {
        this.formatFilter = formatFilter;
        return this;
    }

    public FileDialog setCanSelectDir(boolean canSelectDir) {
        this.canSelectDir = canSelectDir;
        return this;
    }

    public FileDialog setListOnlyFolders(boolean listOnlyFolders) {
        this.listOnlyFolders = listOnlyFolders;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The target fragment wins over the activity; whichever is used must implement
        // Communicater, or the cast throws ClassCastException on attach.
        communicater = (Communicater) (getTargetFragment() != null ? getTargetFragment() : activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        lblPath = new TextView(activity);
        root.addView(lblPath);

        ListView list = new ListView(activity);
        // The adapter is backed by entries itself, so openDir only has to refill that list and
        // notify.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, entries);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        final EditText txtFileName = new EditText(activity);
        txtFileName.setHint(R.string.dosya_adi);
        txtFileName.setSingleLine(true);
        // The name field and the save button exist only in create mode with files listed; in
        // folder-only mode there is no file to name.
        boolean canName = selectionMode == SelectionModes.MODE_CREATE && !listOnlyFolders;
        txtFileName.setVisibility(canName ? View.VISIBLE : View.GONE);
        root.addView(txtFileName);

        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        addButton(buttons, R.string.iptal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Picks the folder being shown, not a tapped entry.
        if (canSelectDir)
            addButton(buttons, R.string.tamam, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(currentDir);
                }
            });
        if (canName)
            addButton(buttons, R.string.kaydet, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank name is ignored and the dialog stays open; otherwise the first
                    // filter ending is added when the name lacks every ending, and the file is
                    // placed in the folder shown.
                    String name = txtFileName.getText().toString().trim();
                    if (!name.isEmpty())
                        select(new File(currentDir, withExtension(name, formatFilter)));
                }
            });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String entry = entries.get(position);
                // In create mode tapping an existing file only copies its name into the field, so
                // overwriting it takes a further tap on save.
                File file = entry.equals(PARENT) ? currentDir.getParentFile() : new File(currentDir, entry);
                if (file.isDirectory())
                    openDir(file);
                else if (selectionMode == SelectionModes.MODE_OPEN)
                    select(file);
                else
                    txtFileName.setText(file.getName());
            }
        });

        // A null or empty start path opens the root; a path that is not a folder is walked up
        // until a folder or the top of the path is reached, e.g. /sdcard/yedek/a.db opens
        // /sdcard/yedek when that folder exists.
        File start = new File(startPath == null || startPath.isEmpty() ? "/" : startPath);
        while (!start.isDirectory() && start.getParentFile() != null)
            start = start.getParentFile();
        openDir(start);
        return root;
    }

    private void addButton(LinearLayout parent, int textRes, View.OnClickListener listener) {
        Button b = new Button(getActivity());
        b.setText(textRes);
        b.setOnClickListener(listener);
        parent.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void openDir(File dir) {
        currentDir = dir;
        lblPath.setText(dir.getAbsolutePath());
        entries.clear();
        entries.addAll(listEntries(dir, formatFilter, listOnlyFolders));
        adapter.notifyDataSetChanged();
    }

    /**
     * Dismisses whether or not a listener is attached.
     */
    private void select(File file) {
        if (communicater != null)
            communicater.FileDialog_ItemSelected(file.getAbsolutePath(), getTag());
        dismiss();
    }

    /**
     * ".." first when the folder has a parent, then the sub-folders and then the files whose name
     * ends with one of the filter's endings (all files with no filter), each group by name.
     */
    static List<String> listEntries(File dir, String[] formatFilter, boolean onlyFolders) {
        List<String> folders = new ArrayList<>();
        List<String> files = new ArrayList<>();
        // listFiles gives null for an unreadable folder; the list then holds only ".." when there
        // is a parent, so the user can still back out.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.isDirectory())
                    folders.add(f.getName());
                else if (!onlyFolders && matches(f.getName(), formatFilter))
                    files.add(f.getName());
            }
        }
        // Case-insensitive, so "b" and "B" sort together rather than all capitals coming first.
        folders.sort(String.CASE_INSENSITIVE_ORDER);
        files.sort(String.CASE_INSENSITIVE_ORDER);
        List<String> result = new ArrayList<>();
        if (dir.getParentFile() != null)
            result.add(PARENT);
        result.addAll(folders);
        result.addAll(files);
        return result;
    }

    /**
     * Both sides are lower-cased, so "Yedek.DB" matches ".db".
     */
    private static boolean matches(String name, String[] formatFilter) {
        if (formatFilter == null || formatFilter.length == 0)
            return true;
        for (String ending : formatFilter)
            if (name.toLowerCase().endsWith(ending.toLowerCase()))
                return true;
        return false;
    }

    /** "yedek" with filter {".db"} gives "yedek.db"; a name that already matches stays. */
    static String withExtension(String name, String[] formatFilter) {
        if (formatFilter == null || formatFilter.length == 0 || matches(name, formatFilter))
            return name;
        // Only the first ending is appended: with {".db", ".sqlite"}, "yedek.txt" becomes
        // "yedek.txt.db".
        return name + formatFilter[0];
    }
}
