/*
 * getMessage returns this class's own message field instead of the superclass message.
 */
package com.normeno.app.crm.channel.http;

public class ResultException extends RuntimeException {
  private String message;
  private int code;

  @Override
  public String getMessage() {
    return message;
  }
}
