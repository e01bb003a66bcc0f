/*
 * Checks the kit chooser screen. Each tile opens its kit with a single interstitial across all
 * clicks. A featured app served from a local MockWebServer is shown and its tap opens a link,
 * while one without a link stays hidden. The rating dialog appears once a day has passed since the
 * stored date. The server listens on the port of the app's config_url string and is shut down
 * after every test. The network tests poll with waitFor, which idles the main looper while
 * background work finishes.
 */
package com.belberia.drumset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachTileOpensItsKitAfterAtMostOneInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Classic is clicked again at the end, so a kit already opened must still start and add no
        // interstitial.
        int[] tiles = {R.id.layout_classic, R.id.layout_double_bass, R.id.layout_big_concert, R.id.layout_electric,
                R.id.layout_classic};
        Class<?>[] kits = {BasicSetActivity.class, DoubleBassActivity.class, BigConcertActivity.class,
                ElectricActivity.class, BasicSetActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(kits[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // A shown interstitial logs under "Ads". The count is 1 right after the first click
            // and must stay 1 after every later one.
            assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void featuredAppShowsAndItsTapOpensTheLink() throws Exception {
        // Serves the stand-in config server's folder, as the README's command does.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The request path is appended to the folder, so a request for /featured.png
                    // reads stubs/config-server/featured.png.
                    byte[] file = Files.readAllBytes(Paths.get("stubs/config-server" + request.getPath()));
                    return new MockResponse().setBody(new Buffer().write(file));
                } catch (Exception e) {
                    // A missing or unreadable file becomes a 404 instead of an exception inside
                    // the server's thread.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // The dispatcher is set before launch, so the first config request already gets files.
        MainActivity activity = launchWithServer();
        ImageView featured = activity.findViewById(R.id.featuredImg);
        waitFor(() -> featured.getVisibility() == View.VISIBLE);
        // The top-left pixel of the served image is the colour expected at the centre of the drawn
        // view.
        int served = BitmapFactory.decodeFile("stubs/config-server/featured.png").getPixel(0, 0);
        Bitmap shown = Bitmap.createBitmap(featured.getWidth(), featured.getHeight(), Bitmap.Config.ARGB_8888);
        // Each poll draws the view again, and the loop ends once the view's middle pixel has the
        // served colour.
        waitFor(() -> {
            featured.draw(new Canvas(shown));
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == served;
        });

        featured.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("http://localhost:8765/"), link.getData());
    }

    @Test
    public void featuredAppWithoutLinkStaysHidden() throws Exception {
        // The queued reply answers only the first request; it names an image but no link.
        server.enqueue(new MockResponse().setBody(
                "<applicationObject><featured><image>http://localhost:8765/featured.png</image></featured></applicationObject>"));
        MainActivity activity = launchWithServer();
        // One served request is not enough: the test also waits until AsyncTask's executor has no
        // active task, so the reply has been handled before visibility is judged.
        waitFor(() -> server.getRequestCount() == 1
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.featuredImg).getVisibility());
    }

    @Test
    public void rateDialogComesOnTheLaunchADayAfterTheFirst() {
        // A first launch with empty preferences must not show the dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The postpone date goes exactly 24 hours back, in the same preference file and key that
        // AppRaterTest uses with AppRater.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belberia.drumset.app_rating", 0).edit()
                .putLong("com.belberia.date_rating", System.currentTimeMillis() - 24 * 60 * 60 * 1000L).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Resource names are used exactly as spelled in the app's strings.
        assertEquals(activity.getString(R.string.rate_dialog_titte), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.rate_dialog_messsage), shadowOf(dialog).getMessage().toString());
    }

    private MainActivity launchWithServer() throws Exception {
        String configUrl = RuntimeEnvironment.getApplication().getString(R.string.config_url);
        // Starting on config_url's port makes the app's own request reach this server, and it must
        // happen before setup launches the activity.
        server.start(Uri.parse(configUrl).getPort());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is read before idling and acted on after, so work posted by whatever
            // met it still runs on the main looper before return.
            boolean met = condition.getAsBoolean();
            shadowOf(Looper.getMainLooper()).idle();
            if (met) {
                return;
            }
            // Fails with "timed out" once the deadline passes without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
