// Stand-in for the GSYVideoPlayer library's VideoAllCallBack: the player event callback type;
// the stand-in player renders nothing, so it reports no events.
package com.shuyu.gsyvideoplayer.listener

interface VideoAllCallBack
