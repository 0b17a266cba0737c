/*
 * Closes a resource on behalf of code that may already be holding a failure, then either throws
 * the close error or attaches it to that failure.
 */
package app.util;

import errors.ThrowableHelper;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseUtils {
	public static final void closeSuppressed(Closeable closeable, Throwable e) {
		if (closeable != null) {
			if (e == null) {
				try {
					closeable.close();
				} catch (IOException e2) {
					throw sneakyRethrow(e2);
				}
			} else {
				try {
					closeable.close();
				} catch (Throwable e3) {
					ThrowableHelper.addSuppressed(e, e3);
				}
			}
		}
	}

	/**
	 * The cast to T is unchecked and erased, so a checked IOException leaves without a throws
	 * clause; the return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
		throw (T) t;
	}
}
