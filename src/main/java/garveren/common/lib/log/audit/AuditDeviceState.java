/*
 * Device-state constants; their declaration order fixes each constant's ordinal value.
 */
package garveren.common.lib.log.audit;

public enum AuditDeviceState {
    None,
    PowerOff,
    Tamper,
    Booting,
    Ready,
    Communication,
    Maintenance
}
