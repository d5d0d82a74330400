/*
 * Receives one back-end call's data on success, or its code and message on failure.
 */
package com.valderex.net.listener;

public interface OnNetCallBackListener {
    void onSuccess(Object data);

    void onFailure(int errorCode, String errorMsg);
}
