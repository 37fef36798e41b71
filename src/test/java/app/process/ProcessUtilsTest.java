/*
 * Checks that the process name and isolation flag are read once and then served from static
 * caches: it clears both fields, then compares later calls with the cached values.
 */
package app.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {
    @Test
    public void readsAndCachesProcessNameAndIsolation() {
        // Clearing both static caches makes the first call below do the read, rather than return a
        // value left by an earlier call.
        ProcessUtils.processName = null;
        ProcessUtils.isolated = null;
        String name = ProcessUtils.getProcessName();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), name);
        // assertSame, not assertEquals, shows that the second call returns the cached instance.
        assertSame(name, ProcessUtils.getProcessName());
        assertFalse(ProcessUtils.isIsolated());
        assertEquals(Boolean.FALSE, ProcessUtils.isolated);
    }
}
