/*
 * BaseObserver subtype that adds no behaviour of its own.
 */
package io.flutter.http;

public abstract class LoadingDialogObserver<T> extends BaseObserver<T> {

}
