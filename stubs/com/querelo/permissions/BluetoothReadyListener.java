// Stand-in for the BluetoothReadyListener of an outside permissions library that no registry
// serves: only the one callback that MainActivity implements.
package com.querelo.permissions;

public interface BluetoothReadyListener {
    void onBluetoothReady();
}
