/*
 * Folder picker that lists only subdirectories, starting in a folder named exactly "Music" under
 * external storage when one exists, otherwise at the storage root. The activity and its inner
 * FileAdapter share the adapter's current root: tapping a folder, the ".." row or the back key
 * calls navigateTo, which re-lists the folders, rewrites the path label and updates the save
 * button. The save button is enabled only while the current root is writable. Pressing it returns
 * the root as a file Uri with RESULT_OK and closes the screen.
 */
package com.calnebex.zenrotro.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnebex.zenrotro.R;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import com.calnebex.zenrotro.ext.ZenroTroActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.packs.ui.BaseViewHolder;
import util.Connection;

public final class SaveAudioRender extends ZenroTroActivity {
    public static final int INITIAL_INDEX = 0;

    public FileAdapter adapter = new FileAdapter();
    /**
     * Lazy caches the first lookup, so the first getValue must come after setContentView, as it
     * does in onCreate; an earlier call would find no view and cache that null.
     */
    public final Lazy<TextView> pathTextView =
            LazyKt.lazy(new Function0<TextView>() {
                        @Override
                        public TextView invoke() {
                            return findViewById(R.id.path_text);
                        }
                    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save_file);
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.folders_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, layoutManager.getOrientation()));
        // Building the adapter as a field is possible because its constructor reads only the file
        // system and never touches views.
        recyclerView.setAdapter(adapter);

        TextView pathView = pathTextView.getValue();
        // Shows the path with the storage prefix swapped for the internal_storage label, e.g.
        // "/storage/emulated/0/Music" becomes that label followed by "/Music".
        pathView.setText(adapter.root.getAbsolutePath().replace(adapter.externalStorage.getAbsolutePath(),
                getString(R.string.internal_storage)));
        Button saveProjectButton = findViewById(R.id.save_project_button);
        if (saveProjectButton != null) {
            // Only the initial state is set here; navigateTo re-checks canWrite after each move.
            saveProjectButton.setEnabled(adapter.root.canWrite());
            saveProjectButton.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(adapter.root)));
                finish();
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the picker without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Back moves up one level while below the storage root and only falls through to the
        // default back behaviour at the top.
        if (adapter.hasParent()) {
            File parentFile = adapter.root.getParentFile();
            // A root with no parent falls back to the storage root.
            adapter.navigateTo(parentFile == null ? adapter.externalStorage : parentFile);
        }
        else super.onBackPressed();
    }

    private static View createItemView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view is inflated without a parent, so the layout params below must be set by hand or
        // the row would have none.
        View view = inflater.inflate(R.layout.item_file, null);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams
                (ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margin of 5 from Connection.dpToPx on all four sides, with full width and wrap-content
        // height.
        int margin = (int) Connection.dpToPx(5.0F);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);

        return view;
    }

    public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Keeps directories only, so plain files never appear in the list.
         */
        public final java.io.FileFilter fileFilter = File::isDirectory;
        public final File externalStorage;

        public File root;
        public File[] childFolders;

        public FileAdapter() {
            File storageDirectory = Environment.getExternalStorageDirectory();
            // Hard-coded fallback path, used only when Environment returns no storage directory.
            externalStorage = storageDirectory == null ? new File("/storage/emulated/0") : storageDirectory;
            File[] roots = externalStorage.listFiles(fileFilter);
            File temp = null;
            if (roots != null)
                for (File file : roots)
                    if (file.getName().equals("Music")) {
                        temp = file;
                        break;
                    }

            root = temp == null ? externalStorage : temp;

            File[] childFolders = root.listFiles(fileFilter);
            // listFiles returns null on an unreadable folder; childFolders then stays null and
            // getItemCount counts no folders.
            if (childFolders != null)
                Arrays.sort(childFolders, new FileNameComparatorAlt<>());

            this.childFolders = childFolders;
        }

        // True while the current folder lies below the external storage root.
        public final boolean hasParent() {
            // String comparison, not a path check. "/storage/emulated/0/Music" against
            // "/storage/emulated/0" gives the length difference 6, which is positive, while equal
            // paths give 0.
            return root.getAbsolutePath().compareTo(externalStorage.getAbsolutePath()) > 0;
        }

        public final void navigateTo(File field) {
            // Moving to the folder already shown does nothing, so there is no re-listing or
            // redraw.
            if (!root.getAbsolutePath().equals(field.getAbsolutePath())) {
                root = field;
                File[] folders = field.listFiles(fileFilter);
                if (folders != null)
                    Arrays.sort(folders, new FileNameComparator<>());
                // A null listing replaces the old array as well, so stale folders are not shown.
                this.childFolders = folders;
                pathTextView.getValue().setText(root.getAbsolutePath().replace(externalStorage.getAbsolutePath(),
                        getString(R.string.internal_storage)));
                // The whole list is redrawn, because both the ".." row and every folder row may
                // have changed.
                notifyDataSetChanged();

                ((Button) findViewById(R.id.save_project_button)).setEnabled(root.canWrite());
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Without the ".." entry, position 0 is already the first folder.
            if (!hasParent())
                position++;

            FileViewHolder holder1 = ((FileViewHolder) holder);
            Context context = SaveAudioRender.this;
            // Example: at the storage root with folders [A, B], position 0 becomes 1, which shows
            // A from index 0; below the root, position 0 is the ".." row.
            if (position == 0) {
                holder1.fileImage.setImageResource(R.drawable.ic_folder_up);
                holder1.fileName.setText("..");
                holder1.fileDescription.setText(root.getAbsolutePath()
                        .replace(externalStorage.getAbsolutePath(),
                                context.getString(R.string.internal_storage)));
                // At click time this reads the root again rather than the root at bind time; a
                // missing parent sends the picker to the storage root.
                holder1.itemView.setOnClickListener(v -> {
                    File file = root.getParentFile();
                    if (file == null)
                        file = externalStorage;

                    navigateTo(file);
                });
            } else {
                int folderIndex = position - 1;
                String lowerCase = childFolders[folderIndex].getName()
                        .toLowerCase(Locale.ROOT);
                // The checks run in order on the lower-cased name, so "Music Documents" gets the
                // person icon because "document" is tested before "music".
                holder1.fileImage.setImageResource(lowerCase.contains("download") ?
                        R.drawable.ic_folder_download :
                        lowerCase.contains("document") ?
                                R.drawable.ic_folder_person :
                                lowerCase.contains("music") ?
                                        R.drawable.ic_library :
                                        R.drawable.ic_folder);
                holder1.fileName.setText(childFolders[folderIndex].getName());
                holder1.fileDescription.setText(R.string.folder);
                // folderIndex is captured when the row is bound; notifyDataSetChanged in
                // navigateTo rebinds the rows before the new array can be indexed.
                holder1.itemView.setOnClickListener(v -> navigateTo(childFolders[folderIndex]));
            }
        }

        @Override
        public final int getItemCount() {
            // Example: 3 folders below the storage root give 4 rows, the extra one being ".."; the
            // same 3 at the root give 3.
            return (childFolders != null ? childFolders.length : 0) + (hasParent() ? 1 : 0);
        }

        public final class FileViewHolder extends BaseViewHolder {
            public final ImageView fileImage;
            public final TextView fileName;
            public final TextView fileDescription;

            public FileViewHolder(ViewGroup parent) {
                // The item view is built before the super call, so no instance state is used by
                // createItemView.
                super(createItemView(parent));

                fileImage = itemView.findViewById(R.id.file_image);
                fileName = itemView.findViewById(R.id.file_name);
                fileDescription = itemView.findViewById(R.id.file_description);
            }
        }
    }
}
