package app.util;

/**
 * Declares nothing; IoHelper's members are CloseUtils's.
 */
public abstract class IoHelperBase extends CloseUtils {

}
