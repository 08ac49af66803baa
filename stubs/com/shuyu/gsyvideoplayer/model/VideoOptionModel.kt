// Stand-in for the GSYVideoPlayer library's VideoOptionModel: one player option (category,
// name, and an Int or String value).
package com.shuyu.gsyvideoplayer.model

class VideoOptionModel private constructor(private val category: Int, private val name: String, private val value: Any) {
    constructor(category: Int, name: String, value: Int) : this(category, name, value as Any)

    constructor(category: Int, name: String, value: String) : this(category, name, value as Any)
}
