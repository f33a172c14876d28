/*
 * Enumerates the five service operation kinds, from None through parameter printing.
 */
package garveren.common.lib.authservice;

public enum ServiceOpType {
    None,
    PrintLogs,
    UploadLogs,
    DownloadParameters,
    PrintParameters
}
