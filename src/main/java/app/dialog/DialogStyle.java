/*
 * Holds color resource ids for dialog title, content and buttons; -1 marks unset.
 */
package app.dialog;

public class DialogStyle {

  public int titleColor;
  public int contentColor;
  public int buttonColor;

  public DialogStyle() {
    this.titleColor = -1;
    this.contentColor = -1;
    this.buttonColor = -1;
  }
}
