package errors;

public abstract class ThrowableHelper {
	/**
	 * Records suppressed on e, as Throwable.addSuppressed does.
	 */
	public static final void addSuppressed(Throwable e, Throwable suppressed) {
		e.addSuppressed(suppressed);
	}
}
