/*
 * Wraps a failed HTTP response, or a pair of messages, in an IOException that carries a
 * CheckoutError with a status code and text. getLocalizedMessage returns the error's text form,
 * and getMessage returns the plain message field.
 */
package velvitro.reader.utils.network.exceptions;

import java.io.IOException;

import okhttp3.Response;

import app.errors.CheckoutError;

public class ResponseException extends IOException {

    private String message = "";
    private CheckoutError error;


    public ResponseException(Response response) {
        try {
            // Reading the body consumes it. An empty body falls back to the HTTP reason phrase,
            // and a read failure does the same in the catch.
            String errorStr = response.body() != null ? response.body().string() : "";
            error = new CheckoutError(response.code(), errorStr.isEmpty() ? response.message() : errorStr);
        } catch (IOException e) {
            error = new CheckoutError(response.code(), response.message());
        }
    }

    public ResponseException(String message, String msg){
        // error is still null here, so getStatusCode returns 0 and the error is built with code 0.
        error = new CheckoutError(getStatusCode(), message);
        this.message=msg;
    }

    public int getStatusCode() {
        return error == null ? 0 : error.getCode();
    }

    @Override
    public String getLocalizedMessage() {
        return error.toString();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
