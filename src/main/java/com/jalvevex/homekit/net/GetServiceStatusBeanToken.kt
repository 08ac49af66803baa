/*
 * Gson TypeToken that captures ServiceStatusBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ServiceStatusBean
import com.google.gson.reflect.TypeToken

class GetServiceStatusBeanToken : TypeToken<ServiceStatusBean>()
