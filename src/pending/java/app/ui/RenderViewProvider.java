/*
 * Supplies values that RenderActivity needs lazily. Most indices return a view looked up by id,
 * index 6 returns ProjectRepository's output directory, and index 7 resolves the audio output file
 * for the activity's current audioType. The audio branch reads and writes the static
 * MainActivity.project, so the file chosen for an audio type is stored there and returned again on
 * later calls while that project is set. Indices 10 and 11 also attach callbacks to their views
 * before returning them.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnebex.zenrotro.activities.MainActivity;
import com.calnebex.zenrotro.activities.RenderActivity;
import com.calnebex.zenrotro.components.PlayableButton;
import com.calnebex.zenrotro.components.PlayableSeekBar;
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout;
import com.calnebex.zenrotro.ext.Project;

import app.project.ProjectRepository;
import app.text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import sg.bigo.ads.R;

// Lazy value providers for RenderActivity, selected by case index.
public final class RenderViewProvider implements Function0 {
    /**
     * Each constant selects one branch of invoke; the value returned is fixed by the code in that
     * branch.
     */
    public static final int CASE_0_NAME_VIEW = 0;
    public static final int CASE_1_WALLPAPERS_LIST = 1;
    public static final int CASE_2_QUALITY_HIGH = 2;
    public static final int CASE_3_WALLPAPERS = 3;
    public static final int CASE_4_PROFILE_PICTURE = 4;
    public static final int CASE_5_QUALITY_MIDDLE = 5;
    public static final int CASE_6_PENDING_FILE = 6;
    public static final int CASE_7_AUDIO_FILE = 7;
    public static final int CASE_8_CHOOSE_AUDIO_BUTTON = 8;
    public static final int CASE_9_CONTENT_LAYOUT = 9;
    public static final int CASE_10_SEEKBAR = 10;
    public static final int CASE_11_PREVIEW_BUTTON = 11;
    public static final int CASE_12_AUDIO_SELECTOR_TEXT = 12;
    public static final int CASE_13_FLAGS_PICKER = 13;
    public static final int CASE_14_CHOSE_MUSIC_BUTTON = 14;
    public static final int CASE_15_FLAG_SLIDER_CONTAINER = 15;
    public static final int CASE_16_PROFILE_PICTURE_PICKER = 16;
    public static final int CASE_17_PROFILE_PICTURE_SELECTOR = 17;
    public static final int CASE_18_FLAGS_SLIDER = 18;
    public static final int CASE_19_BUTTON_RENDER = 19;
    public static final int CASE_20_CHOSE_TYPE_TEXT = 20;
    public static final int CASE_21_PROGRESS_BAR = 21;

    public final int caseIndex;
    public final RenderActivity activity;

    public RenderViewProvider(RenderActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Indices outside 0..21 are not rejected and fall through to the default lookup.
        switch (caseIndex) {
            case CASE_0_NAME_VIEW:
                return (TextView) activity.findViewById(2131363193);

            case CASE_1_WALLPAPERS_LIST:
                return activity.findViewById(2131363115);

            case CASE_2_QUALITY_HIGH:
                return activity.findViewById(2131363101);

            case CASE_3_WALLPAPERS:
                return (CheckBox) activity.findViewById(2131363100);

            case CASE_4_PROFILE_PICTURE:
                return (PackImageFrameLayout) activity.findViewById(2131362996);

            case CASE_5_QUALITY_MIDDLE:
                return activity.findViewById(2131363102);

            case CASE_6_PENDING_FILE:
                return ProjectRepository.getOutputDirectory(activity);

            case CASE_7_AUDIO_FILE: {
                RenderActivity act = activity;
                // The first step checks whether the project's pendingFiles map already holds a
                // file for this audio type. A null project counts as nothing assigned.
                Project project = MainActivity.project;
                File file = project != null
                        ? (File) project.pendingFiles.get(act.audioType)
                        : null;
                if (file == null) {
                    // pendingArray gathers every pending file in the project, whatever its type.
                    // It stays an empty array when there is no project or no map.
                    File[] pendingArray = new File[0];
                    Project proj2 = MainActivity.project;
                    if (proj2 != null) {
                        HashMap map = proj2.pendingFiles;
                        if (map != null) {
                            Collection values = map.values();
                            // toArray with a zero-length File array returns a new File[] holding
                            // all of the map's values.
                            Object[] arr = values.toArray(new File[0]);
                            if (arr != null) {
                                pendingArray = (File[]) arr;
                            }
                        }
                    }
                    String name = act.getNameText();
                    // The project file and pendingArray are passed to builder.b and builder.c. The
                    // list in field a is then copied into sharedArray, which uniqueFileName
                    // receives together with the name text.
                    com.facebook.s_2 builder = new com.facebook.s_2(2);
                    builder.b(RenderActivity.getProjectFile());
                    builder.c(pendingArray);
                    ArrayList list = builder.a;
                    File[] sharedArray = (File[]) list.toArray(new File[list.size()]);
                    // uniqueFileName gets the activity, the name entered by the user and the
                    // collected files, and its result is used as the base of the file name.
                    String fileName = ProjectRepository.uniqueFileName(act, name, sharedArray);
                    String extension = act.audioType.getExtension();
                    // StringUtils.concat receives the base name, ".easy" and the audio type's
                    // extension, in that order.
                    String fileName2 = StringUtils.concat(fileName, ".easy", extension);
                    File projectFile = RenderActivity.getProjectFile();
                    File parent;
                    // The new file goes into the project file's folder when there is a project
                    // file with a parent. Otherwise it goes into the activity's defaultDirectory
                    // value. The assignment inside the condition runs only when projectFile is not
                    // null.
                    if (projectFile == null || (parent = projectFile.getParentFile()) == null) {
                        parent = (File) act.defaultDirectory.getValue();
                    }
                    File resultFile = new File(parent, fileName2);
                    Project proj3 = MainActivity.project;
                    // Storing the file under its audio type means the next invoke for that type
                    // returns it from the map. Without a project nothing is stored, and each call
                    // computes the name again.
                    if (proj3 != null) {
                        proj3.pendingFiles.put(act.audioType, resultFile);
                    }
                    file = resultFile;
                }

                return file;
            }

            case CASE_8_CHOOSE_AUDIO_BUTTON:
                return (LinearLayout) activity.findViewById(2131363107);

            case CASE_9_CONTENT_LAYOUT:
                return (LinearLayout) activity.findViewById(R.id_2.content_layout);

            case CASE_10_SEEKBAR: {
                // Draw and touch callbacks are attached here, so the seek bar is already wired
                // when the caller first receives it.
                PlayableSeekBar seekbar = (PlayableSeekBar) activity.findViewById(2131363030);
                seekbar.setOnDraw(new org.bidon.mintegral.impl.c_2(22));
                seekbar.setOnTouchValueChanged(new org.bidon.mintegral.impl.c_2(23));
                return seekbar;
            }

            case CASE_11_PREVIEW_BUTTON: {
                RenderActivity act = activity;
                // The play action captures both the activity and this button; the stop action is a
                // RenderActivityTask with index 0.
                PlayableButton btn = (PlayableButton) act.findViewById(2131363028);
                btn.setPlayAction(new net.pubnative.lite.sdk.viewability.a_2(21, act, btn));
                btn.setStopAction(new RenderActivityTask(act, 0));
                return btn;
            }

            case CASE_12_AUDIO_SELECTOR_TEXT:
                return (TextView) activity.findViewById(2131363319);

            case CASE_13_FLAGS_PICKER:
                return activity.findViewById(2131362962);

            case CASE_14_CHOSE_MUSIC_BUTTON:
                return activity.findViewById(2131362061);

            case CASE_15_FLAG_SLIDER_CONTAINER:
                return activity.findViewById(2131363179);

            case CASE_16_PROFILE_PICTURE_PICKER:
                // This id comes from an R class in another package, unlike the raw integers used
                // elsewhere. findViewById only needs the integer to match a view in the layout.
                return (TextView) activity.findViewById(com.ironsource.adapters.bigo.R.id_2.title_text);

            case CASE_17_PROFILE_PICTURE_SELECTOR:
                return activity.findViewById(2131363134);

            case CASE_18_FLAGS_SLIDER:
                return activity.findViewById(2131363106);

            case CASE_19_BUTTON_RENDER:
                return (TextView) activity.findViewById(2131362260);

            case CASE_20_CHOSE_TYPE_TEXT:
                // As with the other casts, a view of another class at this id throws
                // ClassCastException, while a missing id returns null.
                return (ProgressBar) activity.findViewById(2131363081);

            case CASE_21_PROGRESS_BAR:
                return (EditText) activity.findViewById(2131363108);

            // The default branch returns an uncast view; every unlisted index ends up here.
            default:
                return activity.findViewById(2131362863);
        }
    }
}
