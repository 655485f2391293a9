package io.flutter;

/**
 * App-wide settings. baseUrl is the backend's address, ending in "/"; Flutter replaces it with
 * baseUrlUpdate, and every request built afterwards goes there.
 */
public class Config {
    public static String baseUrl = "http://localhost/";
}
