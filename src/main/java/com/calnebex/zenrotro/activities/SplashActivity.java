/*
 * Startup screen that first copies any missing bundled pack files from the "packs/<name>/" assets
 * into each pack's base folder. It then routes the user: with terms agreed, the tutorial off and a
 * last pack stored, it reloads the last saved project if one is recorded and opens that pack;
 * otherwise it starts the agreement, tutorial or menu screen and closes itself. On every resume it
 * sends the user to the menu when no last pack is stored.
 */
package com.calnebex.zenrotro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calnebex.zenrotro.ext.PackContext;
import com.calnebex.zenrotro.ext.Project;
import com.calnebex.zenrotro.ext.ZenroTroActivity;
import com.facebook.internal.y_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.pack.SettingsStore;
import kotlinx.coroutines.Dispatchers;
import services.AppServices;
import zenrotro.tasks.DispatchedSuspendBlock;

public final class SplashActivity extends ZenroTroActivity {
    /**
     * Copies one asset to toFile. Any read or write failure is reported to Crashlytics, a partly
     * written file is deleted, and the method returns normally.
     */
    public static void copyAsset(
            Context context, File toFile, String fromPath) {
        // opened turns true only after both streams open, so the delete runs only when a failure
        // happens during copying. Try-with-resources closes both streams before the catch runs.
        boolean opened = false;
        try (InputStream stream = context.getAssets().open(fromPath);
             FileOutputStream fileOutputStream = new FileOutputStream(toFile)) {
            opened = true;
            byte[] buffer = new byte[16384];

            int bytesReaded;
            // The copy uses 16384-byte chunks, so a 40000-byte asset is written as 16384, 16384
            // and 7232 bytes; read returns -1 at the end of the stream, which ends the loop.
            while ((bytesReaded = stream.read(buffer)) > 0)
                fileOutputStream.write(buffer, 0, bytesReaded);
        } catch (IOException ex) {
            if (opened)
                toFile.delete();
            FirebaseCrashlytics.getInstance()
                    .recordException(ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsStore settings = AppServices.settings();

        for (PackContext pack : AppServices.packs().getShuffledPacks()) {
            // The try is per pack, so a failing asset listing is reported and the remaining packs
            // are still processed.
            try {
                File packDirectory = pack.getBaseFolder();
                String[] fileNames = getAssets().list("packs/" + pack.getName());
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        File externalFile = new File(packDirectory, fileName);

                        // Existing files are never overwritten, even if the bundled asset differs;
                        // only missing names are copied.
                        if (!externalFile.exists()) {
                            copyAsset(this, externalFile, "packs/" + pack.getName() + "/" + fileName);
                        }
                    }
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        y_2.a0(this, Dispatchers.getMain(), new DispatchedSuspendBlock(this, null, 22));

        if (settings.isAgreeTerms() && !settings.isTutorial() && settings.getLastPack() != null) {
            if (settings.getLastSaveOpened() != null) {
                // The new project is built before the previous one is finalized and replaced in
                // MainActivity.Companion.
                Project currentProject = new Project(this, settings.getLastSaveOpened(), true, false);
                Project previousProject = MainActivity.Companion.getProject();
                if (previousProject != null)
                    previousProject.finalize();
                MainActivity.Companion.setProject(currentProject);
            }

            // Throws NullPointerException if the stored pack name no longer matches any pack.
            openPack(Objects.requireNonNull(AppServices.packs().findPack(settings.getLastPack())), false);
        } else {
            // Terms come first, then the tutorial. For example, terms agreed, tutorial off and no
            // last pack leads to MenuActivity.
            Class<?> nextActivity = !settings.isAgreeTerms() ? AgreementActivity.class
                    : settings.isTutorial() ? StartTutorialActivity.class
                    : MenuActivity.class;
            startActivity(new Intent(this, nextActivity));
            // Applies to the transition just started, so it must follow startActivity directly.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing keeps the splash screen off the back stack.
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The stored value is read again on every resume, not taken from what onCreate saw.
        if (AppServices.settings().getLastPack() == null) {
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        }
    }
}
