package io.flutter;

/**
 * App-wide settings. baseUrl1 is the backend's address, ending in "/"; Flutter replaces it with
 * baseUrlUpdate, and every request built afterwards goes there.
 */
public class Config {
    public static String baseUrl1 = "http://localhost/";
}
