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

import com.lge.octopus.module.OctopusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: the manager facade builds the policy's modules, answers with a dummy outside init/release. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OctopusApplication.class)
public class OctopusManagerTest {
    @Test
    public void initBuildsThePolicyModulesAndReleaseFreesThem() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(OctopusManager.get() instanceof ConnectionManagerDummy);

        ConnectionManager manager = OctopusManager.init(app);
        assertSame(manager, OctopusManager.get());
        assertTrue(manager instanceof ConnectionManagerImpl);
        assertNotNull(manager.getVolley());

        // the policy's ble_central module scans when asked
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        manager.StartScanFriends();
        assertEquals(1, shadowOf(scanner).getScanCallbacks().size());

        OctopusManager.release();
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        assertTrue(OctopusManager.get() instanceof ConnectionManagerDummy);
    }
}
