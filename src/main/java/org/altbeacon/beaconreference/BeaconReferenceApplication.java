package org.altbeacon.beaconreference;

import android.app.Application;

import com.eldevik.Dramaturga1;
import com.eldevik.Dramaturga2;
import com.eldevik.Dramaturga3;
import com.eldevik.Dramaturga4;
import com.eldevik.Dramaturga5;
import com.eldevik.Dramaturga6;
import com.eldevik.R;
import com.eldevik.Sector;

import java.util.HashMap;
import java.util.Map;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

/**
 * The app's Application. Holds the stories that beacons lead to, and on start monitors a region
 * that matches every beacon, so that region entry reaches MainActivity's didEnterRegion.
 */
public class BeaconReferenceApplication extends Application implements BootstrapNotifier {
    /**
     * Story per beacon key: the text of id2 followed by the text of id3, as MainActivity builds it.
     */
    public static final Map<String, Sector> stories = new HashMap<>();

    static {
        addStory(new Sector("Obra 1", "sector1", "Autora 1", Dramaturga1.class, R.drawable.sector1, "11"));
        addStory(new Sector("Obra 2", "sector2", "Autora 2", Dramaturga2.class, R.drawable.sector2, "12"));
        addStory(new Sector("Obra 3", "sector3", "Autora 3", Dramaturga3.class, R.drawable.sector3, "13"));
        addStory(new Sector("Obra 4", "sector4", "Autora 4", Dramaturga4.class, R.drawable.sector4, "14"));
        addStory(new Sector("Obra 5", "sector5", "Autora 5", Dramaturga5.class, R.drawable.sector5, "15"));
        addStory(new Sector("Obra 6", "sector6", "Autora 6", Dramaturga6.class, R.drawable.sector6, "16"));
    }

    private static void addStory(Sector sector) {
        stories.put(sector.getKey(), sector);
    }

    private RegionBootstrap regionBootstrap;

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the BeaconManager before any activity asks for it, binds to it and starts
        // monitoring; the monitor notifiers then hear of every region entry.
        regionBootstrap = new RegionBootstrap(this, new Region("allBeacons", null, null, null));
    }

    @Override
    public void didEnterRegion(Region region) { }

    @Override
    public void didExitRegion(Region region) { }

    @Override
    public void didDetermineStateForRegion(int state, Region region) { }
}
