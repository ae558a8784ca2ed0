package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** Answer to a password change; the screen reads only success. */
class ChangePasswordBean : Serializable
