/*
 * Generic envelope for a network response: status, message, error code and text, a typed data
 * payload, an audit id and dialog info. Only status, msg, errorCode and errorMsg have setters,
 * which the response converter's fallback fills when typed decoding fails.
 */
package app.mvp.model;

/**
 * {@code ResponseBean<T>} 接口请求基础对象
 */
public class ResponseBean<T> {
  private String status;
  private String msg;
  private int errorCode;
  private String errorMsg;
  private T data;
  public String licenseAuditId;
  private DialogInfo dialog;

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "RequestBaseBean{" +
        "status='" + status + '\'' +
        ", msg='" + msg + '\'' +
        ", errorCode=" + errorCode +
        ", errorMsg='" + errorMsg + '\'' +
        ", data=" + data +
        ", licenseAuditId='" + licenseAuditId + '\'' +
        ", dialog=" + dialog +
        '}';
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

}
