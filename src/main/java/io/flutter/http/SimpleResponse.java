/*
 * Holds a single private msg string with no accessors.
 */
package io.flutter.http;

public class SimpleResponse {

    private String msg;

}
