/*
 * Prints tagged log lines to standard output when a message's level passes a global bit mask. The
 * level and enable switch live in the companion, so they apply to every Logger, while each
 * instance adds its own tag and optional prefix. The five level methods all go through logCore.
 */
package com.lannetia.apm.common.utils

open class Logger(private val tag: String = "", val showPrefix: Boolean = true) {
    val enable = isEnable(level)

    // A message is printed when its level's bits are all contained in the global level mask.
    private fun isShouldPrint(s: String?, level: LogLevel): Boolean {
        return s != null && Companion.enable && (level.value and Companion.level.value == level.value)
    }

    enum class LogLevel(val value: Int) {
        /**
         * Each level's bits include all lower levels, so with a global INFO (7) a WARN message
         * prints (3 and 7 is 3) but a DEBUG message does not (15 and 7 is 7).
         */
        NONE(0), ERROR(1), WARN(3), INFO(7), DEBUG(15), VERBOSE(31);

        companion object {
            fun get(level: Int): LogLevel {
                return when (level) {
                    ERROR.value -> ERROR
                    WARN.value -> WARN
                    INFO.value -> INFO
                    DEBUG.value -> DEBUG
                    VERBOSE.value -> VERBOSE
                    else -> {
                        // Any value that matches no level exactly, such as 2, maps to NONE.
                        NONE
                    }
                }
            }
        }
    }


    private fun logCore(level: LogLevel, s: String?) {
        if (!isShouldPrint(s, level)) {
            return
        }
        val buffer = StringBuffer()
        if (showPrefix) {
            buffer.append("[").append(tag).append("] - [").append(level.name).append("] : ")
        }
        buffer.append(s)
        println(buffer.toString())

    }

    fun d(s: String?) {
        logCore(LogLevel.DEBUG, s)
    }

    fun e(s: String?) {
        logCore(LogLevel.ERROR, s);
    }

    fun i(s: String?) {
        logCore(LogLevel.INFO, s)
    }

    fun v(s: String?) {
        logCore(LogLevel.VERBOSE, s)
    }

    fun w(s: String?) {
        logCore(LogLevel.WARN, s)
    }

    companion object {
        var level: LogLevel = LogLevel.VERBOSE
        /**
         * Computed once, when the companion is initialized, from the level held at that moment.
         */
        val enable = isEnable(level)

        private fun isEnable(level: LogLevel): Boolean {
            return level.value > LogLevel.NONE.value
        }
    }
}
