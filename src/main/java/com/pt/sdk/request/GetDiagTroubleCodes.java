/*
 * Builds a GET_DTC request for diagnostic trouble codes; it carries no key-values.
 */
package com.pt.sdk.request;

import com.pt.sdk.BaseRequest;

public class GetDiagTroubleCodes extends BaseRequest {

    public GetDiagTroubleCodes() {
        super(Type.GET_DTC);
    }

}
