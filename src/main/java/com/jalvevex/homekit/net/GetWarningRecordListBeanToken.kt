/*
 * Gson TypeToken that captures List<WarningRecordBean> for deserializing JSON into that list.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.WarningRecordBean
import com.google.gson.reflect.TypeToken

class GetWarningRecordListBeanToken : TypeToken<List<WarningRecordBean>>()
