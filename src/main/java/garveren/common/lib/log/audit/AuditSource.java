package garveren.common.lib.log.audit;

public enum AuditSource {
    None,
    Hardware,
    System,
    Application,
    User,
    Service,
    Attacker
}
