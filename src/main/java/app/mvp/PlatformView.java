package app.mvp;

import androidx.annotation.NonNull;

/**
 * {@code PlatformView} can show message, status and loading progress.
 */
public interface PlatformView {

  /**
   * Display a message to the view.
   */
  void setMessage(String msg);

  /**
   * Display status to the view.
   */
  void setStatus(String status);

  /**
   * Showing loading progress
   */
  void showLoading();

  /**
   * Hide loading progress
   */
  void hideLoading();

  /**
   * Returns the presenter bound to the view
   */
  @NonNull
  BasePresenter getDialog();
}
