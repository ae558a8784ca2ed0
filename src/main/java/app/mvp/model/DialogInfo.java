package app.mvp.model;

/**
 * {@code DialogInfo} 弹窗
 */
public class DialogInfo {
}
