/*
 * Checks that ResourceIds and ViewIds hold the same numbers as the generated R class, that
 * ResourceIds.cancel resolves to "Cancel", and that the application's package is com.lge.sc.
 */
package com.lge.sc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The generated resource table keeps the numbers that the code's constant classes hold. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    @Test
    public void pinnedIdsResolveThroughTheResourcePackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(ResourceIds.cancel, R.string.cancel);
        assertEquals(ViewIds.cancel_btn, R.id.cancel_btn);
        // Resolving the constant through the context shows that it names the real string and not
        // just an equal number.
        assertEquals("Cancel", context.getString(ResourceIds.cancel));
        assertEquals("com.lge.sc", context.getPackageName());
    }
}
