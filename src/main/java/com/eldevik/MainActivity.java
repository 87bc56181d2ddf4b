/*
 * Runs the app's home screen and turns beacon sightings into per-sector notifications. On create
 * it checks Bluetooth availability, asks for location permission, and registers itself for
 * region-entry callbacks. On each region entry, a ranging callback looks up every beacon's
 * combined id in the application's stories map. For each beacon that matches, it stores a
 * "sectorN" flag in the "MyPrefsFile" preferences and posts one notification per sector. The
 * home-screen controls either open pages or set or clear all six of those flags together: a
 * 3-second press on the logo, or the two social buttons.
 */
package com.eldevik;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.querelo.permissions.BluetoothReadyListener;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beaconreference.BeaconReferenceApplication;

public class MainActivity extends Activity implements BluetoothReadyListener,
        MonitorNotifier {
    protected static final String TAG = "MonitoringActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the location answer.
     */
    private static final int PERMISSION_REQUEST_FINE_LOCATION = 1;

    /**
     * Used by didEnterRegion to clear old range notifiers and start ranging.
     */
    private BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
    ImageView logo;
    Button somos;
    Button autoras;
    Button instrucciones;
    ImageButton facebook;
    ImageButton instagram;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //If BT is not enabled app should not keep running
        verifyBluetooth();

        // Runs right after the Bluetooth check. The answer to a permission request comes back
        // asynchronously through onRequestPermissionsResult, not here.
        requestPermissions();

        // Region entries are reported to didEnterRegion below, and ranging only starts from there.
        BeaconManager.getInstanceForApplication(this).addMonitorNotifier(this);

        logo = findViewById(R.id.imageView);
        // Holding the logo for longClickDuration milliseconds vibrates and sets all six sector
        // flags to true, the same keys the ranging callback sets one at a time.
        logo.setOnTouchListener(new View.OnTouchListener() {
            // Milliseconds the finger must stay down; 3000 means a 3-second hold.
            private int longClickDuration = 3000;
            private boolean isLongPress = false;
            private Handler handler = new Handler();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongPress = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ACTION_UP clears this flag, so a runnable that fires after the
                            // finger was lifted does nothing.
                            if (isLongPress) {
                                Vibrator v = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(100);
                                // Keys match the values returned by Sector.getSector(), for
                                // example "sector1", so this marks every sector as reached.
                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                editor.putBoolean("sector1", true);
                                editor.putBoolean("sector2", true);
                                editor.putBoolean("sector3", true);
                                editor.putBoolean("sector4", true);
                                editor.putBoolean("sector5", true);
                                editor.putBoolean("sector6", true);
                                editor.apply();
                            }
                        }
                    }, longClickDuration);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isLongPress = false;
                    // A press that ends early drops its check, so a later press is timed alone.
                    handler.removeCallbacksAndMessages(null);
                }
                // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP
                // reach this listener and cancel the timer.
                return true;
            }
        });

        // The three text buttons each open a separate screen through launchSecondActivity.
        somos = findViewById(R.id.button_somos);
        somos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchSecondActivity(Nosotros.class);
            }
        });

        autoras = findViewById(R.id.button_autoras);
        autoras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchSecondActivity(Autoras.class);
            }
        });

        instrucciones = findViewById(R.id.button_instrucciones);
        instrucciones.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchSecondActivity(ComoFunciona.class);
            }
        });

        facebook = findViewById(R.id.facebookButton);
        facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToFacebook(v);
                // Besides opening the page, this click resets all six sector flags to false,
                // undoing anything the long press or ranging stored.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("sector1", false);
                editor.putBoolean("sector2", false);
                editor.putBoolean("sector3", false);
                editor.putBoolean("sector4", false);
                editor.putBoolean("sector5", false);
                editor.putBoolean("sector6", false);
                editor.apply();
            }
        });

        instagram = findViewById(R.id.instagramButton);
        instagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToInstagram(v);
                // This click does the opposite of the other social button: it sets all six sector
                // flags to true after opening the page.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("sector1", true);
                editor.putBoolean("sector2", true);
                editor.putBoolean("sector3", true);
                editor.putBoolean("sector4", true);
                editor.putBoolean("sector5", true);
                editor.putBoolean("sector6", true);
                editor.apply();
            }
        });

        // One typeface object is loaded from assets and shared by the three buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ArcaMajora3-Heavy.otf");
        instrucciones.setTypeface(font);
        autoras.setTypeface(font);
        somos.setTypeface(font);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void didEnterRegion(Region region) {
        // Built on each region entry, replacing the one an earlier entry added. For every ranged
        // beacon found in stories, it records the sector and posts its notification.
        final RangeNotifier rangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // An empty ranging cycle only skips the loop; it logs nothing.
                if (beacons.size() > 0) {
                    Log.d(TAG, "didRangeBeaconsInRegion called with beacon count:  " + beacons.size());
                    for (Beacon beacon : beacons) {
                        // The lookup key is id2 followed directly by id3 as text. For example, id2
                        // "1" and id3 "5" give "15".
                        String mapId = "";
                        mapId += beacon.getId2().toString();
                        mapId += beacon.getId3().toString();

                        // Beacons whose key is not in stories are ignored.
                        Sector sector = BeaconReferenceApplication.stories.get(mapId);
                        if (sector!=null) {
                            // The point number is the sector id with "sector" removed, so
                            // "sector4" is shown as "PUNTO 4".
                            String notification = "Llegaste al PUNTO "+ sector.getSector().replace("sector", "") +". Ponete los auriculares y acomodate para escuchar "+sector.getTitulo()+" de "+ sector.getNombreAutora() +".";

                            // The flag is written on every ranging hit, even when addNotification
                            // later suppresses a duplicate notification.
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            editor.putBoolean(sector.getSector(), true);
                            editor.apply();

                            addNotification( sector.getSector(), notification, sector.getDrawable(), sector.getDramaturgaClass());
                            logToDisplay("Notificar " + beacon.toString() + " is about " + beacon.getDistance() + " meters away.");
                        }
                    }
                }
            }
        };

        // Clearing all range notifiers first drops the notifier built on an earlier entry. A
        // region with all ids null matches any beacon.
        try {
            beaconManager.removeAllRangeNotifiers();
            beaconManager.startRangingBeaconsInRegion(new Region("myRangingUniqueId",
                    null, null, null));
            beaconManager.addRangeNotifier(rangeNotifier);

            beaconManager.startRangingBeaconsInRegion(new Region("myRangingUniqueId",
                    null, null, null));
            beaconManager.addRangeNotifier(rangeNotifier);
        } catch (RemoteException e) {}
    }

    @Override
    public void didExitRegion(Region region) { }

    @Override
    public void didDetermineStateForRegion(int state, Region region) { }

    @Override
    public void onBluetoothReady() { }

    /**
     * Posts nothing while Bluetooth is off or while a notification with this sector's id is still
     * showing. Because of this, repeated ranging cycles near the same beacon do not alert again
     * until the user dismisses the earlier notification.
     */
    public void addNotification(String sectorId, String notificationInfo, int drawable, Class<?> dramaturgaClass) {

        if (isBluetoothEnabled() && !isNotificationOnSystray(sectorId)) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), drawable);

            // Decodes the sector's drawable and scales it to the platform's large-icon dimensions.
            int largeIconHeight = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
            int largeIconWidth = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);

            Notification.Builder builder =
                    new Notification.Builder(this)
                            .setSmallIcon(R.drawable.beacon)
                            .setContentTitle("Jardín Sonoro")
                            .setContentText(notificationInfo)
                            .setLargeIcon(Bitmap.createScaledBitmap(icon, largeIconHeight, largeIconWidth, false))
                            .setStyle(new Notification.BigTextStyle()
                                    .bigText(notificationInfo));

            // Tapping the notification opens the screen class stored in the Sector.
            Intent notificationIntent = new Intent(this, dramaturgaClass);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            // The sound is taken from the app's raw resource named ringtone_aves through an
            // android.resource URI.
            String uri = "android.resource://" + this.getPackageName() + "/raw/ringtone_aves";
            builder.setSound(Uri.parse(uri));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android O onward a notification needs a channel. Creating a channel with an
            // existing id leaves the existing channel in place, so calling this on every
            // notification is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.eldevik.buenosaires", "Jardin Sonoro", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("com.eldevik.buenosaires");
            }

            // The numeric part of the sector id becomes the notification id, so "sector3" gives 3.
            // This is the same id isNotificationOnSystray searches for. A remainder that is not an
            // integer makes parseInt throw NumberFormatException.
            int notificationId = Integer.parseInt(sectorId.replace("sector", ""));
            notificationManager.notify(notificationId, builder.build());

        }
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Scans this app's active notifications for one whose id equals the sector number. It stops at
     * the first match and returns false for an empty array.
     */
    private boolean isNotificationOnSystray(String sectorId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        int notificationId = Integer.parseInt(sectorId.replace("sector", ""));
        boolean found = false;
        int x = 0;

        while (!found && x < activeNotifications.length) {
            if (activeNotifications[x].getId() == notificationId) {
                found = true;
            } else {
                found = false;
            }
            x++;
        }
        return found;
    }

    /**
     * Writes only to logcat under TAG; nothing is shown on screen.
     */
    private void logToDisplay(final String line) {
        Log.d(TAG, "line: " + line);
    }

    public void sendEmail(View view) {
        String email = "contact@mail.example";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");

        // The mail intent is started only if some activity can handle it, which avoids
        // ActivityNotFoundException when no mail app is installed.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void goToFacebook(View view) {
        String url = "https://facebook.example/page/";
        goToUrl(url);
    }

    public void goToInstagram(View view) {
        String url = "https://instagram.example/page/";
        goToUrl(url);
    }

    public void goToGMaps(View view) {
        String url = "https://www.google.com/maps/d/viewer?mid=MAP_ID&ll=-34.58268750150406%2C-58.41756250000003&z=16";
        goToUrl(url);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent, letting the system choose the handling app.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Starts the given activity class with no extras.
     */
    public void launchSecondActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * Before Android M, permissions are granted at install time, so nothing is asked. When the
     * system says a rationale should be shown, the user gets an explanatory dialog pointing to
     * Settings instead of a new request.
     */
    private void requestPermissions () {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Permission already granted, nothing to do
            } else {
                if (!this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_FINE_LOCATION);
                } else {
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setTitle("Functionality limited");
                    builder.setMessage("Since location access has not been granted, this app will not be able to discover beacons.  Please go to Settings -> Applications -> Permissions and grant location access to this app.");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }

                    });
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_FINE_LOCATION: {
                // grantResults can be empty when the request is interrupted, hence the length
                // check before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "fine location permission granted");
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Functionality limited");
                    builder.setMessage("Since location access has not been granted, this app will not be able to discover beacons.");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }

                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Bluetooth being off and BLE being unsupported each end in a dialog. Dismissing either dialog
     * closes the app.
     */
    private void verifyBluetooth() {
        try {
            if (!BeaconManager.getInstanceForApplication(this).checkAvailability()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Bluetooth not enabled");
                builder.setMessage("Please enable bluetooth in settings and restart this application.");
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // finishAffinity closes this activity and every activity below it in the
                        // same task.
                        finishAffinity();
                    }

                });
                builder.show();
            }
        }
        catch (RuntimeException e) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Bluetooth LE not available");
            builder.setMessage("Sorry, this device does not support Bluetooth LE.");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishAffinity();
                }

            });
            builder.show();

        }

    }

}
