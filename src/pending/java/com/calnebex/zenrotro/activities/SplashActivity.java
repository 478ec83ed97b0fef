package com.calnebex.zenrotro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calnebex.zenrotro.ext.Pack;
import com.calnebex.zenrotro.ext.Project;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import base.BaseActivity;
import base.BaseProject;
import base.ProjectReader;
import data.AppSettings;
import data.PackManager;
import startup.StartupHelper;

public final class SplashActivity extends BaseActivity {
    /**
     * Copies one asset to toFile. Any read or write failure is reported to Crashlytics and the
     * method returns normally, which may leave a partly written file.
     */
    public static void copyAsset(
            Context context, File toFile, String fromPath) {
        try (InputStream stream = context.getAssets().open(fromPath);
             FileOutputStream fileOutputStream = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[16384];

            int bytesReaded;
            // read returns -1 at end of stream; data moves in 16 KiB chunks.
            while ((bytesReaded = stream.read(buffer)) > 0)
                fileOutputStream.write(buffer, 0, bytesReaded);
        } catch (IOException ex) {
            FirebaseCrashlytics.getInstance()
                    .recordException(ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies each pack's bundled assets into its directory. Files already present are kept, so
        // only missing ones are copied.
        for (Pack pack : PackManager.packs) {
            try {
                File packDirectory = pack.storage.getDirectory(this);
                String[] fileNames = getAssets().list("packs/" + pack);
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        File externalFile = new File(packDirectory, fileName);

                        if (!externalFile.exists()) {
                            copyAsset(this, externalFile, "packs/" + pack + "/" + fileName);
                        }
                    }
                }
            } catch (IOException e) {
                // A failing pack is reported, and the loop moves on to the next pack.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        StartupHelper.instance.init(this, null);

        // A returning user with a remembered pack goes straight into that pack, restoring the last
        // project first if one was saved.
        if (!AppSettings.firstLaunch && !AppSettings.showTutorial && AppSettings.lastPack != null) {
            if (AppSettings.lastProject != null) {
                ProjectReader projectReader = new ProjectReader(AppSettings.lastProject);
                Project project = projectReader.read();
                // Reading must yield a project; otherwise this throws.
                Objects.requireNonNull(project);
                Project currentProject = new Project(this, project);
                BaseProject previousProject = MainActivity.currentProject;
                // The previous project is finalized before it is replaced.
                if (previousProject != null)
                    previousProject.finalize();
                MainActivity.currentProject = currentProject;
            }

            openPack(PackManager.getPack(AppSettings.lastPack), "start_app", "free", false);
        } else {
            // launchStage is set to 2 and saved before the agreement or tutorial screen opens.
            if (AppSettings.firstLaunch || AppSettings.showTutorial) {
                AppSettings.launchStage = 2;
                AppSettings.save(this);
            }
            // The agreement comes before the tutorial; otherwise the menu opens.
            Class<?> nextActivity = AppSettings.firstLaunch ? AgreementActivity.class
                    : AppSettings.showTutorial ? StartTutorialActivity.class
                    : MenuActivity.class;
            startActivity(new Intent(this, nextActivity));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a remembered pack, resuming here falls back to the menu.
        if (AppSettings.lastPack == null) {
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        }
    }
}
