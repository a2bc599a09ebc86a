package com.zalrezo.ddysdk.order.base.constants;

/**
 * Why an order request failed.
 */
public enum DdyOrderErrorConstants {
    DOE_Param_Error,
    DOE_Net_Failure,
    /**
     * Also raised when login answers code 1 but gives no token.
     */
    DOE_Login_Failure,
    /**
     * Any reply code other than 1, including an expired session once retries are spent.
     */
    DOE_Server_Error
}
