package common.ui.dialog.callback;

import com.lannetia.common.dialog.listener.OnBtnClickL;

/**
 * A dialog button's action. Override onConfirm() (or onBtnClick() itself); the button click runs
 * onBtnClick(), which by default runs onConfirm().
 */
public abstract class ConfirmCallback implements OnBtnClickL {

    public void onConfirm() {
    }

    @Override
    public void onBtnClick() {
        onConfirm();
    }
}
