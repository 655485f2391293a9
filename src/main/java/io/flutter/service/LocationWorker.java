/*
 * Declares LocationWorker as an empty class with no fields or methods.
 */
package io.flutter.service;

public class LocationWorker {}
