/*
 * Warning-level audit codes; AuditItem stores each constant's ordinal, so order matters.
 */
package garveren.common.lib.log.audit;

public enum AuditCodeWarn {
    None,
    UserPasswordIsWrong,
    ParameterFileNotExists
}
