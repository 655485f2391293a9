package io.flutter.http;

/**
 * An error for the observers: a server error parsed by fastjson from a 4xx body
 * ({"error_code":..., "error_msg":...}), a 401, or a message for a transport failure.
 */
public class HttpError {

    private int errorCode;
    private String errorMsg;

    public HttpError() {
    }

    public HttpError(String msg) {
        this.errorMsg = msg;
    }

    public HttpError(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
