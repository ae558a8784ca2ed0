/*
 * Builds a centered DialogPlus dialog from a header layout (title and second content text), a
 * plain centered TextView body and a footer layout with left and right buttons, then colors it
 * from a shared default DialogStyle. Each setter finds a view by id in the built dialog's header
 * or footer and returns this, so calls chain before show(). After dismiss() the dialog reference
 * is gone: show() becomes a no-op, and the other methods need the dialog to still exist.
 */
package app.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.normeno.app.crm.platform.R;

/**
 * {@code PlatformDialog} is a centered dialog with a title, content and two footer buttons.
 */
public class PlatformDialog {

  /**
   * Created lazily and shared by all later dialogs; its fields are read only in the constructor,
   * so editing them restyles dialogs built afterwards, not existing ones.
   */
  private static DialogStyle defaultStyle;

  private DialogPlus dialog;

  private Context context;

  private DialogPlusBuilder builder;

  public PlatformDialog(Context context, BaseAdapter adapter, boolean cancelable) {
    this.context = context;
    TextView textView = new TextView(context);
    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setGravity(Gravity.CENTER);
    ViewHolder holder = new ViewHolder(textView);
    builder = DialogPlus.newDialog(context);
    builder.setGravity(Gravity.CENTER);
    builder.setContentHolder(holder);
    builder.setHeader(R.layout.platform_dialog_plus_header);
    builder.setCancelable(cancelable);

    builder.setFooter(R.layout.platform_dialog_plus_footer);
    dialog = builder.create();
    // Styling runs after create() because the header and footer views it colors belong to the
    // built dialog.
    applyStyle(PlatformDialog.getDefaultStyle());
  }

  public static DialogStyle getDefaultStyle() {
    // A fresh style has every field at -1, which applyStyle skips, so the default changes nothing
    // until its fields are set.
    if (defaultStyle == null) {
      defaultStyle = new DialogStyle();
    }
    return defaultStyle;
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    // Dropping the reference makes a second dismiss() or a later show() do nothing.
    dialog = null;
  }

  public PlatformDialog setTitleVisible(boolean visible) {
    // Title and second content are found through dialog.getHeaderView(), buttons through dialog.getFooterView(); a missing
    // id gives null here.
    TextView tv = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);
    if (visible) {
      tv.setVisibility(View.VISIBLE);
    } else {
      tv.setVisibility(View.GONE);
    }
    return this;
  }

  public TextView getSecondContentView() {
    return (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
  }

  public Button getLeftButton() {
    return (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
  }

  public TextView getTitleView() {
    return (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);
  }

  /**
   * Fake bold makes the paint draw a synthetic bold stroke without changing the button's typeface.
   */
  public PlatformDialog boldRightButton() {
    Button rightBtn = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
    TextPaint textPaint = rightBtn.getPaint();
    textPaint.setFakeBoldText(true);
    return this;
  }

  public void show() {
    if (dialog != null) {
      dialog.show();
    }
  }

  /**
   * Each field is either -1, which keeps the layout's color, or a color resource id turned into a
   * ColorStateList so per-state colors carry over; buttonColor goes to both buttons. Example:
   * titleColor set, with contentColor and buttonColor at -1, recolors only the title.
   */
  private void applyStyle(DialogStyle style) {
    Resources resources = context.getResources();
    int styleColor = style.titleColor;
    ColorStateList stateList;
    if (styleColor != -1) {
      stateList = resources.getColorStateList(styleColor);
      if (stateList != null) {
        getTitleView().setTextColor(stateList);
      }
    }

    styleColor = style.contentColor;
    if (styleColor != -1) {
      stateList = resources.getColorStateList(styleColor);
      if (stateList != null) {
        getSecondContentView().setTextColor(stateList);
      }
    }

    styleColor = style.buttonColor;
    if (styleColor != -1) {
      stateList = resources.getColorStateList(styleColor);
      if (stateList != null) {
        getLeftButton().setTextColor(stateList);
        getRightButton().setTextColor(stateList);
      }
    }
  }

  public PlatformDialog setRightButton(CharSequence text, View.OnClickListener onClickListener) {
    Button rightButton = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
    rightButton.setText(text);
    rightButton.setOnClickListener(onClickListener);
    return this;
  }

  public Button getRightButton() {
    return (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
  }

  public PlatformDialog setSecondContent(CharSequence msg) {
    TextView contentView = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
    contentView.setText(msg);
    return this;
  }

  public PlatformDialog setLeftButton(CharSequence text, View.OnClickListener onClickListener) {
    Button leftButton = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
    leftButton.setText(text);
    leftButton.setOnClickListener(onClickListener);
    return this;
  }

  /**
   * Takes a color int, not a resource id, and overrides any buttonColor the style gave this
   * button.
   */
  public PlatformDialog setRightButtonTextColor(int color) {
    Button okBtn = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
    okBtn.setTextColor(color);
    return this;
  }

  public PlatformDialog setLeftButtonVisible(boolean visible) {
    Button leftButton = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
    if (visible) {
      leftButton.setVisibility(View.VISIBLE);
    } else {
      // GONE, unlike INVISIBLE, also removes the button's space from the footer layout.
      leftButton.setVisibility(View.GONE);
    }
    return this;
  }
}
