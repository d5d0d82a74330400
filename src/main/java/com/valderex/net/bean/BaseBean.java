package com.valderex.net.bean;

/**
 * The back end's answer: code SUCCESS carries data, any other code an error message.
 */
public class BaseBean<T> {
    public static final int SUCCESS = 1;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
