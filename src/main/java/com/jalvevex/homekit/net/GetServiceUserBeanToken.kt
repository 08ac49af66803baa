/*
 * Gson TypeToken that captures ServiceUserBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ServiceUserBean
import com.google.gson.reflect.TypeToken

internal class GetServiceUserBeanToken : TypeToken<ServiceUserBean>()
