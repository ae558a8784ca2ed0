package app.mvp;

/**
 * A PlatformView that also shows a loading message and toasts.
 */
public interface LoadingView extends PlatformView {

    void showLoading(String message);

    void showToast(String message);
}
