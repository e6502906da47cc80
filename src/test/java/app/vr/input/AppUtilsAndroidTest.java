/*
 * Robolectric tests of two AppUtils helpers: readAssetText, run on a zip of assets, and
 * loadProviders, given provider classes and a Prioritized that scores and filters instances. The
 * expected results fix a newline after each line read, null for a missing asset, rejected
 * providers dropped and the highest priority first.
 */
package app.vr.input;

import static org.junit.Assert.*;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import d.core.Prioritized;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsAndroidTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsAssetTextOrNull() throws Exception {
        // an assets-only package, opened by an AssetManager of its own
        File apk = tmp.newFile("assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/note.txt"));
            zip.write("first\nsecond".getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Resources appRes = RuntimeEnvironment.getApplication().getResources();
        Resources resources = new Resources(assets, appRes.getDisplayMetrics(), appRes.getConfiguration());
        // The wrapper returns Resources built on the zip's own AssetManager, with the app's
        // display metrics and configuration, so readAssetText sees only that zip's assets.
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        // The entry ends without a newline, yet the expected text ends with one after its last
        // line.
        assertEquals("first\nsecond\n", AppUtils.readAssetText(context, "note.txt"));
        // An asset absent from the zip gives null rather than an exception.
        assertNull(AppUtils.readAssetText(context, "missing.txt"));
    }

    public abstract static class Provider {
        abstract int priority();

        boolean available() { return true; }
    }

    public static class A extends Provider { int priority() { return 5; } }

    public static class B extends Provider { int priority() { return 5; } }

    public static class Low extends Provider { int priority() { return 1; } }

    /**
     * Off keeps A's priority 5 but reports itself unavailable, so accepts rejects it.
     */
    public static class Off extends A { boolean available() { return false; } }

    @Test
    public void loadsAcceptedHardcodedProvidersHighestFirst() {
        List<Provider> providers = AppUtils.loadProviders(Provider.class,
                Arrays.asList(Low.class, Off.class, A.class, B.class), getClass().getClassLoader(),
                new Prioritized<Provider>() {
                    public int priority(Provider p) { return p.priority(); }

                    public boolean accepts(Provider p) { return p.available(); }
                });
        List<Class<?>> order = new ArrayList<>();
        providers.forEach(p -> order.add(p.getClass()));
        // Off is dropped; B and A tie at 5 and come out B first, the reverse of their list order,
        // then Low at 1.
        assertEquals(Arrays.asList(B.class, A.class, Low.class), order);
    }
}
