package garveren.common.lib.payment;

/**
 * Outcome of looking for an installed package that can perform a requested action.
 */
public enum AppCapability {
    NOT_FOUND,  //The package that can perform the requested action was not found.
    CAN_PERFORM,  //The package can perform the requested action directly.
    SHARE_BRAND_FOUND,  //The package is a share-brand app that can perform the requested action,
                        //but requires user selection of its specific brand entity first.
    ISSUER_FOUND  //The package is not a specific brand app but one or more app packages in the
                  //device contain the requested action embedded in their specific issuer-initiated
                  //configuration. The user may select a specific brand.


}
