package com.calrovia.lshybird.param;

/**
 * 只有在web发起的会有该参数，url跳转时候，该参数为空
 *  "data": {
 "refresh" : true // true or false，是不是返回刷新线页面
 },
 */
public class HyBackParam {
    public boolean refresh;
}
