package app.mvp;

import androidx.annotation.NonNull;

/**
 * {@code BasePresenter} is base class for presenter.
 */
public abstract class BasePresenter<M, V> {

  /**
   * Bind view to presenter.
   *
   * @param view View
   */
  public abstract void attachView(@NonNull V view);

  /**
   * Unbind view to presenter
   */
  public abstract void detachView();
}
