/*
 * Robolectric tests of the launcher activity Splashscreen. Before each test a CatalogServer is
 * started and the http.proxyHost and http.proxyPort properties point at its port, and a package is
 * registered as installed. After each test the server is stopped, the properties are cleared and
 * the default time zone is reset. launch() checks that the manifest's launch intent names
 * Splashscreen and runs it through setup. The tests cover the promoted-apps grid, the daily
 * reminder alarm, the tile buttons, back presses with and without a network, and the rating
 * prompt.
 */
package com.fendavio.oilpainting.doubleexposure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import catalog.CatalogServer;

import com.fendavio.oilpainting.doubleexposure.Commonclasses.AdScreen;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;
import com.fendavio.oilpainting.doubleexposure.pip.PIPGrid;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, with the promoted-apps catalog stand-in reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Server created fresh for each test and stopped after it.
     */
    HttpServer catalog;
    Context context;

    @Before
    public void startCatalog() throws Exception {
        catalog = startCatalogStandIn();
        context = RuntimeEnvironment.getApplication();
        // The shadow package manager reports this package as installed for the whole test.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(installed);
    }

    @After
    public void stopCatalog() {
        catalog.stop(0);
        // Clearing both properties keeps later tests from routing HTTP to a server that has
        // stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // A null default makes TimeZone fall back to the JVM's own zone, undoing the override one
        // test makes.
        TimeZone.setDefault(null);
    }

    /** Starts the catalog stand-in on 127.0.0.1 and points this JVM's proxy setting at it. */
    static HttpServer startCatalogStandIn() throws Exception {
        HttpServer server = CatalogServer.start(new File("stubs/catalog"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read from the server's bound address, so whatever port it got is the one the
        // proxy setting uses.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Home as the launcher starts it. */
    static Splashscreen launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splashscreen.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(Splashscreen.class, launcher).setup().get();
    }

    @Test
    public void launchListsThePromotedAppsSetsTheAlarmAndClearsNotifications() throws Exception {
        // A zone where it is now 22:30, after the reminder's hour.
        long day = AlarmManager.INTERVAL_DAY;
        // shift is the offset that puts the local time at 22:30. For example, at 10:00 UTC, 22.5 h
        // minus 10 h gives 12.5 h, and floorMod keeps it within one day.
        long shift = Math.floorMod(22 * AlarmManager.INTERVAL_HOUR + AlarmManager.INTERVAL_HALF_HOUR - System.currentTimeMillis(), day);
        // Offsets over half a day are folded back by a day, so 12.5 h becomes -11.5 h, and 10:00
        // minus 11:30 is 22:30 the day before.
        TimeZone.setDefault(new SimpleTimeZone((int) (shift > day / 2 ? shift - day : shift), "Late"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This notification is posted before launch so the test can show that launching clears it.
        notifications.notify(7, new Notification());
        Splashscreen first = launch();
        // The list is static, so it still holds the three names when the second Splashscreen is
        // built.
        Screens.waitUntil(first, () -> Splashscreen.AllAppNameUrlsList.size() == 3);
        first.finish();
        final Splashscreen home = launch();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
        // waitUntil also draws the screen, which is what lets the RecyclerView lay out its three
        // children.
        Screens.waitUntil(home, () -> grid.getChildCount() == 3);
        String[] names = new String[3];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString();
        }
        assertArrayEquals(new String[]{"Sketch Pad", "Photo Frames", "Sticker Maker"}, names);
        assertEquals(Arrays.asList(names), Splashscreen.AllAppNameUrlsList);
        assertTrue(Screens.appFolder().isDirectory());
        assertEquals(0, shadowOf(notifications).size());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The local time is already past 21:00, so the alarm must land at 21:00 on the next day,
        // which is why it is also in the future.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Child 1 is "Photo Frames", so the tap opens its market page.
        grid.getChildAt(1).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.photoframes", market.getDataString());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Splashscreen home = launch();
        home.findViewById(R.id.pip).performClick();
        // Each tile starts its own screen, read back in the order the taps were made.
        assertEquals(PIPGrid.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.collage).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mycreation).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        File photo = Screens.jpeg("DCIM/a.jpg", Color.RED);
        home.findViewById(R.id.edit).performClick();
        // Screens.pick taps the photo in the picker and checks its title text is white; here the
        // title bar's background must also be transparent.
        TextView title = Screens.find(Screens.pick(photo).getWindow().getDecorView(), TextView.class);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
        // The picker, not home, starts FilterActivity, so the intent is read from the
        // application's started activities.
        Intent edit = Screens.nextStarted();
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), edit.getStringExtra("image"));
        // Module 1 marks the editor as opened from home, which makes it save into the app folder
        // and open share.
        assertEquals(1, edit.getIntExtra("module", 0));
    }

    @Test
    public void theDailyAlarmPostsTheReminderAndHomeClearsIt() throws Exception {
        Splashscreen home = launch();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the alarm's PendingIntent runs what the alarm would run at its trigger time.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Screens.waitUntil(home, () -> shadowOf(notifications).size() == 1);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The reminder's tap reopens Splashscreen.
        assertEquals(Splashscreen.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        launch();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void backOnlineShowsTheAdScreenWhoseExitClosesHome() throws Exception {
        Splashscreen home = launch();
        home.onBackPressed();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(AdScreen.class.getName(), ad.getComponent().getClassName());
        AdScreen adScreen = Robolectric.buildActivity(AdScreen.class, ad).setup().get();
        adScreen.findViewById(R.id.exit).performClick();
        // Home finishes after the ad screen's exit button is pressed, so the test waits for it.
        Screens.waitUntil(home, home::isFinishing);
        assertTrue(adScreen.isFinishing());
    }

    @Test
    public void backOfflineAsksThenRatesOrExits() throws Exception {
        Splashscreen home = launch();
        // A null active network makes the app see itself as offline, so back asks in a dialog
        // instead of showing the ad screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the click's posted work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());

        home.onBackPressed();
        // The neutral button exits, finishing home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNetworkAtLaunchLeavesTheGridEmpty() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splashscreen home = launch();
        long until = System.currentTimeMillis() + 1000;
        // The condition only becomes true after a full second, so background work has a whole
        // second to fill the grid, and the adapter must still be unset.
        Screens.waitUntil(home, () -> System.currentTimeMillis() > until);
        assertNull(((RecyclerView) home.findViewById(R.id.recyler_grid_ads)).getAdapter());
    }

    @Test
    public void everyFifthLaunchAsksForARating() throws Exception {
        // Each test starts from a fresh application, so these four launches are counted from zero
        // and none of them prompts.
        for (int i = 0; i < 4; i++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Splashscreen home = launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
