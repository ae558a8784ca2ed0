package app.mvp;

/**
 * Declares no members of its own; everything comes from PlatformView.
 */
public interface LoadingView extends PlatformView {

}
