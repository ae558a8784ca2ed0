/*
 * Serves key-value storage requests from Flutter on a SharedPreferences file named by the space
 * parameter, or "default" if none is given. The type parameter picks the action: putAll writes the
 * data map, getValue reads one key, deleteAll clears the file and getAll returns every entry. Any
 * other type sends no reply. Lists and maps are written as JSON strings, and getValue turns such
 * strings back into a list or map.
 */
package com.lannetia.flutter.container.container.bridge.handler

import android.content.Context
import android.content.SharedPreferences
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import org.json.JSONArray
import org.json.JSONObject

class StorageHandler : BaseHandler() {

    /**
     * Entries come back exactly as stored, so list and map values arrive as their JSON strings.
     */
    private fun replyAllValues(sharedPreferences: SharedPreferences) {
        result?.success(sharedPreferences.all)
    }

    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        val space = params["space"]?.toString() ?: "default"
        val key = params["key"]?.toString() ?: ""
        val action = params["type"]?.toString() ?: ""
        val data = params["data"]
        val sharedPreferences = activity.getSharedPreferences(
                space,
                Context.MODE_PRIVATE
        )
        when (action) {
            "putAll" -> putAll(sharedPreferences, data)
            "getValue" -> getValue(sharedPreferences, key)
            "deleteAll" -> clearAll(sharedPreferences)
            "getAll" -> replyAllValues(sharedPreferences)
        }
    }

    /**
     * Replies with commit's boolean outcome for the cleared file.
     */
    private fun clearAll(sharedPreferences: SharedPreferences?) {
        result?.success(sharedPreferences?.edit()?.clear()?.commit())
    }

    /**
     * Tries a stored string as a JSON array, then as a JSON object, then returns it unchanged. For
     * example, "[1,2]" gives [1, 2], {"a":1} gives {a=1} and "hi" gives "hi". Only the top level
     * is unpacked, and a missing key replies null.
     */
    private fun getValue(sharedPreferences: SharedPreferences, key: String) {
        val value = sharedPreferences.all[key]
        if (value is String) {
            try {
                val jsonArray = JSONArray(value)
                val arrayList = ArrayList<Any>()
                val len = jsonArray.length()
                for (i in 0 until len) arrayList.add(jsonArray[i])
                result?.success(arrayList)
            } catch (jsonArrayException: Exception) {
                try {
                    val jsonObject = JSONObject(value)
                    val hashMap = HashMap<String, Any>()
                    val iterator = jsonObject.keys().iterator()
                    while (iterator.hasNext()) {
                        val key2 = iterator.next()
                        hashMap[key2] = jsonObject[key2]
                    }
                    result?.success(hashMap)
                } catch (jsonObjectException: Exception) {
                    // If both calls to get json value failed, means
                    // it is normal string value.
                    result?.success(value)
                }
            }
        } else result?.success(value)
    }


    /**
     * Data that is not a map fails with VALUE_ERROR. A non-string key fails with KEY_ERROR before
     * commit, so nothing from that call is written.
     */
    private fun putAll(sharedPreferences: SharedPreferences, data: Any?) {
        data as? Map<*, *> ?: run {
            error(ContainerErrorCode.VALUE_ERROR.errorCode,ContainerErrorCode.VALUE_ERROR.errorMsg)
            return
        }
        val sharedPreferencesEditor = sharedPreferences.edit()
        for (entry in data.entries) {
            if (entry.key !is String) {
                error(ContainerErrorCode.KEY_ERROR.errorCode,ContainerErrorCode.KEY_ERROR.errorMsg)
                return
            }
            val entryKey = entry.key as String
            when (val entryValue = entry.value) {
                // Null removes the key. A Double is narrowed to a Float, so 0.1 is stored as the
                // nearest float, and values of any unlisted type are skipped.
                null -> sharedPreferencesEditor.remove(entryKey)
                is Boolean -> sharedPreferencesEditor.putBoolean(entryKey, entryValue)
                is Int -> sharedPreferencesEditor.putInt(entryKey, entryValue)
                is Long -> sharedPreferencesEditor.putLong(entryKey, entryValue)
                is Double -> sharedPreferencesEditor.putFloat(entryKey, entryValue.toFloat())
                is String -> sharedPreferencesEditor.putString(entryKey, entryValue)
                is List<*> -> sharedPreferencesEditor.putString(entryKey, JSONArray(entryValue).toString())
                is Map<*, *> -> sharedPreferencesEditor.putString(entryKey, JSONObject(entryValue).toString())
            }
        }
        result?.success(sharedPreferencesEditor.commit())
    }
}
