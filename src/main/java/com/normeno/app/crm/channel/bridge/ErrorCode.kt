/*
 * Catalogue of bridge failures, each pairing a string code with a Chinese message. Callers either
 * pass errorCode and errorMsg to a callback's error method, or throw an IllegalStateException
 * built from the constant's toString, which for an enum is its name.
 */
package com.normeno.app.crm.channel.bridge

enum class ErrorCode(val errorCode: String, val errorMsg: String) {
    COMMON_ERROR("-1", "桥调用错误"),
    ERROR_CONTAINER("1001", "容器必须继承自CustomFlutterActivity"),
    INVALID_METHOD("1002", "请求method只能为get或post"),
    INVALID_CONTENT_TYPE("1003", "contentType只能为form或json"),
    INVALID_REQUEST_PATH("1004", "请求路径不能为空"),
    RESPONSE_EMPTY("1005", "返回response为空"),
    REQUEST_ERROR("1006", "请求错误"),
    NO_CAMERA_PERMISSION("1011","没有相机权限"),
    NO_STORAGE_PERMISSION("1012","没有存储权限"),
    NO_RESULT("1013","没有返回结果"),
    NO_EXIST("1014","文件不存在"),
    FILE_CORRUPTED("1015","文件已损坏"),
    RESULT_IS_EMPTY("1016","选择返回结果为空"),
    INVALID_URL("1021", "uploadUrl不合法"),
    PHOTO_LIST_EMPTY("1022", "localPaths为空"),
    INVALID_LOCAL_PATH("1023", "localPaths不合法"),
    PHOTO_COMPRESS_FAIL("1024", "图片压缩失败");
}
