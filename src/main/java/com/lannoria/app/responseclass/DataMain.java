package com.lannoria.app.responseclass;

/**
 * The common reply: a code, a status ("success" or "error") and a message. A sign-in reply also
 * carries the token.
 */
public class DataMain {
    private String code;
    private String status;
    private String message;
    private String token;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
