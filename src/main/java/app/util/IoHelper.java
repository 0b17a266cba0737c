/*
 * Abstract type that adds nothing to IoHelperBase.
 */
package app.util;

public abstract class IoHelper extends IoHelperBase {

}
