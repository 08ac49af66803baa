/*
 * Gson TypeToken that captures PublicUrlBean as the target type for deserialization.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.PublicUrlBean
import com.google.gson.reflect.TypeToken

class GetPublicBaseUrlBeanToken : TypeToken<PublicUrlBean>()
