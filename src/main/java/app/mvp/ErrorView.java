/*
 * Marks a PlatformView kind with no further methods of its own.
 */
package app.mvp;

public interface ErrorView extends PlatformView {

}
