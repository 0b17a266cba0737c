/*
 * Checks closeSuppressed through IoHelper. With no primary exception, the close failure is thrown
 * as is. With a primary exception, the failure is added to that exception's suppressed list. A
 * null closeable throws nothing.
 */
package app.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class CloseUtilsTest {
    @Test
    public void closeFailureIsThrownOrRecordedAsSuppressed() {
        IOException failure = new IOException("close failed");
        // The same IOException instance is thrown each time, so assertSame shows it was not
        // wrapped.
        Closeable failing = () -> { throw failure; };
        try {
            IoHelper.closeSuppressed(failing, null);
            fail("close failure not thrown");
        } catch (Throwable thrown) {
            assertSame(failure, thrown);
        }

        Exception first = new Exception("first");
        IoHelper.closeSuppressed(failing, first);
        assertSame(failure, first.getSuppressed()[0]);

        IoHelper.closeSuppressed(null, null);
    }
}
