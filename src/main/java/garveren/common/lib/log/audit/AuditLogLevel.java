package garveren.common.lib.log.audit;

public enum AuditLogLevel {
    None,
    Info,
    Warning,
    High,
    Urgent
}
