/*
 * Declares six log levels; ordinal() rises in the listed order from VERBOSE to ASSERT.
 */
package garveren.common.lib.log;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
