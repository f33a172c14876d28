/*
 * Contract for turning a priority, tag, message and optional throwable into one string.
 */
package garveren.common.lib.log.formatter;

public interface Formatter {

    String format(int priority, String tag, String message, Throwable t);
}
