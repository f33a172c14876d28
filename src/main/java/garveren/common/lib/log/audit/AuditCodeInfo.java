/*
 * Info-level audit codes; AuditItem stores each constant's ordinal as the numeric code, so
 * reordering or inserting constants changes how stored records read back.
 */
package garveren.common.lib.log.audit;

public enum AuditCodeInfo {
    None,
    DeviceStated,
    DeviceClosed,
    SFASelfCheckSucceeded,
    SaleAppChecksumCorrect,
    DateTimeWasSet,
    FiscalOperationStarted,
    FiscalOperationCompleted,
    EDocumentSendingToIntegrator,
    ResponseReceivedFromIntegrator,
    ExternalApplicationConnected,
    ExternalApplicationDisconnected,
    SFAUpdated,
    PaymentApplicationUpdated
}
