/*
 * Groups many unrelated single-method callbacks in one class, and the integer fixed at
 * construction picks each instance's behavior. apply parses strings into VAST values or numbers,
 * or takes fields from samples. get returns the current year or a fixed permission message. then
 * logs a finished report task and deletes its file. invoke signals a player slot. The other
 * methods release a resource, register a viewport callback or rebuild parameters from a Bundle.
 */
package app.identity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.h0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import ads.vast2.Check;
import ads.vast2.Lists;

import bundle.Args;
import bundle.ArgsFactory;
import bundle.PremiumState;

import supplier.Getter;

import player.Callback;
import player.SlotMode;
import player.ViewportSize;

import logging.Logger;

import stream.Mapper;
import stream.Sink;
import stream.Source;

import params.HuffmanCodes;
import params.ParamsBundle;

import items.Item;

import errors.PlayerError;

import platform.PlatformTracker;

import lifecycle.Releaser;

import samples.Sample;

import events.Listener;

import wrappers.Wrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import observers.Observer;

public final class PackRow implements Continuation, CheckedFunction, Getter, Check, ArgsFactory, Listener, Function, Observer, Mapper, Sink, Releaser {
    /**
     * Read by apply, get and invoke to choose a branch; the other methods behave the same for
     * every value.
     */
    public final int kind;

    public PackRow(int i) {
        this.kind = i;
    }

    /**
     * Kinds are tested in order, and any value not matched, such as 0 or 9, falls to the last
     * branch, which casts the input to Sample.
     */
    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 1) {
            return CompanionAdsParser.c((String) obj);
        }
        if (i == 2) {
            return MediaFileParser.d((String) obj);
        }
        if (i == 3) {
            return RegistryXmlParser.b((String) obj);
        }
        if (i == 4) {
            // Malformed text throws NumberFormatException; for example "2.5" yields 2.5f.
            return Float.valueOf(Float.parseFloat((String) obj));
        }
        if (i == 5) {
            // Text such as "3.0" or "99999999999" throws NumberFormatException; "42" yields 42.
            return Integer.valueOf(Integer.parseInt((String) obj));
        }
        if (i == 6) {
            return RegistryXmlParser.a((String) obj);
        }
        if (i == 7) {
            return StaticResourceParser.b((String) obj);
        }
        if (i == 8) {
            return TrackingParser.a((String) obj);
        }
        if (i == 12) {
            return (Item) obj;
        }
        if (i == 13) {
            return FunctionUtils.c(obj);
        }
        if (i == 16) {
            return ((Sample) obj).timestamp;
        }
        if (i == 17) {
            return ((Sample) obj).data;
        }
        if (i == 18) {
            return new Wrapper((Source) obj);
        }
        // An unset timestamp (Long.MIN_VALUE + 1) is reported as zero.
        long timestamp = ((Sample) obj).timestamp;
        // For example, a timestamp of 1500 is returned unchanged, while the marker value becomes
        // 0L.
        return timestamp == -9223372036854775807L ? 0L : timestamp;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        // Every kind except 14 returns the current calendar year.
        if (i != 14) {
            Calendar calendar;
            // Each fallback narrows the lookup, from the default settings to the US locale to GMT
            // with the US locale, so a failure in the defaults still yields a year.
            try {
                calendar = Calendar.getInstance();
            } catch (Throwable unused) {
                try {
                    calendar = Calendar.getInstance(Locale.US);
                } catch (Throwable unused2) {
                    calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
                }
            }
            // Field 1 is Calendar.YEAR, so the result is the year number as an Integer.
            return Integer.valueOf(calendar.get(1));
        }
        Handler handler = PlatformTracker.handler;
        return "Manifest permission not found: " + "android.permission.ACCESS_NETWORK_STATE" + ". Check the integration.";
    }

    @Override
    public final Object then(Task task) {
        // A successful task returns TRUE even when the report file can't be deleted; only a failed
        // task returns FALSE, with its exception logged.
        if (task.isSuccessful()) {
            AudioFormat audioFormat = (AudioFormat) task.getResult();
            Logger.instance.debug("Crashlytics report successfully enqueued to DataTransport: " + audioFormat.name);
            File file = audioFormat.file;
            // File.delete returns false instead of throwing when the file cannot be removed, so
            // that case only logs a warning.
            if (file.delete()) {
                Logger.instance.debug("Deleted report file: " + file.getPath());
                return Boolean.TRUE;
            }
            Logger.instance.warn(null, "Crashlytics could not delete report file: " + file.getPath());
            return Boolean.TRUE;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    @Override
    public final void accept(Object obj) {
        ((HuffmanCodes) obj).resource.release();
    }

    @Override
    public final void bind(Object obj, Callback callback) {
        ((SlotMode) obj).register(new ViewportSize(callback));
    }

    @Override
    public final Args fromBundle(Bundle bundle) {
        // A missing key gives null, which yields an empty ParamsBundle.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(ParamsBundle.KEY);
        if (parcelableArrayList == null) {
            return new ParamsBundle();
        }
        // Each stored Bundle is converted through PremiumState.FACTORY, and the results are copied
        // into a PremiumState array.
        return new ParamsBundle((PremiumState[]) Lists.fromBundles(PremiumState.FACTORY, parcelableArrayList).toArray(new PremiumState[0]));
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        SlotMode slotMode = (SlotMode) obj;
        // Kind 20 reports an error to the slot; every other kind reports that the first frame was
        // rendered.
        if (i != 20) {
            slotMode.onRenderedFirstFrame();
        } else {
            slotMode.onError(new PlayerError(2, 1003, new h0_2("Player release timed out.")));
        }
    }

    /**
     * Only kind is kept, so these instances act like those built with the one-argument
     * constructor.
     */
    public PackRow(Object obj, int i) {
        this.kind = i;
    }
}
