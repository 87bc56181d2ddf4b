/*
 * Checks MainActivity's beacon handling and its buttons under Robolectric. Region entry is
 * simulated by calling didEnterRegion directly, and the ranging notifier it added is then fed
 * hand-built beacons. Results are read from the shared preferences, the shadow notification
 * manager and the intents the activities start. Other tests cover the Autoras screen's gating by
 * reached sectors, the hidden unlock on the logo and the start-up dialogs.
 */
package com.eldevik;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

public class MainActivityTest extends AppTest {
    /**
     * Same name and null identifiers as the region the Application monitors, so it matches any
     * beacon.
     */
    private final Region region = new Region("allBeacons", null, null, null);

    /**
     * Only id2 and id3 vary: their texts joined form the story key, so ("1", "3") gives "13", the
     * key of the third story.
     */
    private static Beacon beacon(String id2, String id3) {
        return new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6")
                .setId2(id2).setId3(id3).build();
    }

    /** Enters the region as the library would, and returns the RangeNotifier MainActivity added. */
    private RangeNotifier enterRegion(MainActivity main) {
        main.didEnterRegion(region);
        return BeaconManager.getInstanceForApplication(app).getRangingNotifiers().iterator().next();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void rangedStoryBeaconMarksSectorAndNotifiesWithItsPlayer() {
        enterRegion(startMain()).didRangeBeaconsInRegion(Arrays.asList(beacon("1", "3")), region);

        assertTrue(prefs().getBoolean("sector3", false));
        // The notification id is the sector's number, here 3, and its content intent opens that
        // sector's player.
        Notification notification = notifications().getNotification(3);
        assertEquals("Jardín Sonoro", shadowOf(notification).getContentTitle());
        String text = shadowOf(notification).getContentText().toString();
        assertTrue(text, text.startsWith("Llegaste al PUNTO 3.") && text.contains("Obra 3 de Autora 3"));
        assertEquals("com.eldevik.buenosaires", notification.getChannelId());
        assertEquals(Dramaturga3.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rangingPostsOncePerKnownBeaconWhileBluetoothIsOn() {
        RangeNotifier notifier = enterRegion(startMain());
        notifier.didRangeBeaconsInRegion(Arrays.asList(beacon("1", "1"), beacon("9", "9"), beacon("1", "5")), region);
        assertEquals(2, notifications().size());
        // Of "11", "99" and "15" only two are story keys, and the map equality shows nothing else
        // was written to the preferences.
        assertEquals(Map.of("sector1", true, "sector5", true), prefs().getAll());

        Notification first = notifications().getNotification(1);
        notifier.didRangeBeaconsInRegion(Arrays.asList(beacon("1", "1")), region);
        // Ranging a beacon already reached must not repost: the stored notification is the same
        // object.
        assertSame(first, notifications().getNotification(1));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        notifier.didRangeBeaconsInRegion(Arrays.asList(beacon("1", "4")), region);
        // With Bluetooth off even a new story beacon, "14", posts nothing.
        assertNull(notifications().getNotification(4));
    }

    @Test
    public void autorasOpensOnlyReachedSectorsAudio() {
        // commit() writes synchronously, so the flag is in place before the screen reads it on
        // create.
        prefs().edit().putBoolean("sector2", true).commit();
        Autoras autoras = Robolectric.buildActivity(Autoras.class).setup().get();

        View audio2 = autoras.findViewById(R.id.audio2);
        assertEquals(View.VISIBLE, audio2.getVisibility());
        audio2.performClick();
        assertEquals(Dramaturga2.class.getName(),
                shadowOf(autoras).getNextStartedActivity().getComponent().getClassName());

        View audio1 = autoras.findViewById(R.id.audio1);
        assertFalse(audio1.getVisibility() == View.VISIBLE);
        audio1.performClick();
        // The unreached sector's audio view is not visible, and a click on it starts nothing.
        assertNull(shadowOf(autoras).getNextStartedActivity());
    }

    private static void touch(View view, int action) {
        // Down time and event time are both now and the point is 0, 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void holdingTheLogoThreeSecondsUnlocksAllSectors() {
        View logo = startMain().findViewById(R.id.imageView);
        touch(logo, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2, SECONDS);
        touch(logo, MotionEvent.ACTION_UP);
        // Releasing after 2 s and idling 2 s more shows that the release cancels the unlock
        // instead of only delaying it.
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertTrue(prefs().getAll().isEmpty());

        touch(logo, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(3, SECONDS);
        // A full 3 s hold vibrates for 100 ms and marks all six sectors reached.
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        for (int i = 1; i <= 6; i++) {
            assertTrue(prefs().getBoolean("sector" + i, false));
        }
    }

    @Test
    public void socialButtonsOpenTheirPagesAndResetOrUnlockSectors() {
        MainActivity main = startMain();
        main.findViewById(R.id.instagramButton).performClick();
        assertEquals(Uri.parse("https://instagram.example/page/"), shadowOf(main).getNextStartedActivity().getData());
        // The Instagram button also sets all six sector flags to true, and the Facebook button
        // below sets them to false; counting by value leaves the key names out of the check.
        assertEquals(6, prefs().getAll().values().stream().filter(Boolean.TRUE::equals).count());

        main.findViewById(R.id.facebookButton).performClick();
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse("https://facebook.example/page/"), facebook.getData());
        assertEquals(6, prefs().getAll().values().stream().filter(Boolean.FALSE::equals).count());
    }

    private static View viewDescribed(MainActivity main, String description) {
        ArrayList<View> views = new ArrayList<>();
        // Matches by content description, ignoring case and accepting any description that
        // contains the text; get(0) throws if nothing matches.
        main.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0);
    }

    @Test
    public void emailNeedsAMailAppAndMapOpensTheMapPage() {
        MainActivity main = startMain();
        viewDescribed(main, "Email").performClick();
        // With no app resolving a mailto intent, the Email click starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // Registers an app for exactly this SENDTO intent, after which the click starts an intent
        // with the same mailto data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        viewDescribed(main, "Email").performClick();
        assertEquals(mail.getData(), shadowOf(main).getNextStartedActivity().getData());

        viewDescribed(main, "Mapa").performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("https://www.google.com/maps/"));
    }

    private static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void startUpDialogsTellWhatIsMissing() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = startMain();
        assertEquals("Bluetooth not enabled", latestDialogTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog and running the looper must finish the activity.
        assertTrue(main.isFinishing());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        startMain();
        // Bluetooth is still off from above, yet the latest dialog reports the missing LE feature.
        assertEquals("Bluetooth LE not available", latestDialogTitle());

        startMain().onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied fine-location result for request code 1 shows the limited-functionality dialog.
        assertEquals("Functionality limited", latestDialogTitle());
    }
}
