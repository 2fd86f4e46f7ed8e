/*
 * Walks the manager facade through its lifecycle in a single test. Application start-up leaves a
 * ConnectionManagerImpl in place, and release swaps in a ConnectionManagerDummy. init returns the
 * same object that get returns, with a Volley instance. A scan then registers exactly one scanner
 * callback, and a second release removes that callback and brings back the dummy.
 */
package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manager facade builds the policy's modules, and answers with a dummy outside init and release. */
@RunWith(RobolectricTestRunner.class)
public class OctopusManagerTest {
    @Test
    public void initBuildsThePolicyModulesAndReleaseFreesThem() {
        Context app = RuntimeEnvironment.getApplication();
        // the application's start-up initialised the manager
        assertTrue(OctopusManager.get() instanceof ConnectionManagerImpl);
        // After release, get answers with the dummy instead of null.
        OctopusManager.release();
        assertTrue(OctopusManager.get() instanceof ConnectionManagerDummy);

        ConnectionManager manager = OctopusManager.init(app);
        assertSame(manager, OctopusManager.get());
        assertTrue(manager instanceof ConnectionManagerImpl);
        // init sets up the manager's Volley instance along with the modules.
        assertNotNull(manager.getVolley());

        // the policy's ble_central module scans when asked
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        manager.StartScanFriends();
        // One callback shows that init built the ble_central module and that it started scanning.
        assertEquals(1, shadowOf(scanner).getScanCallbacks().size());

        OctopusManager.release();
        // Releasing the manager also stops the scan it started.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        assertTrue(OctopusManager.get() instanceof ConnectionManagerDummy);
    }
}
